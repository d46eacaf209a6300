/*
 * Unlike Unity, which delivers the message to a scene object, UnitySendMessage here only passes it
 * to unitySide, and drops it when unitySide is null.
 */
package com.unity3d.player;

/**
 * Unity 引擎的替身（stand-in）：引擎不在这里。
 * 发给游戏对象的消息交给扮演 Unity 的一方 unitySide（示例打印，测试读取）。
 */
public class UnityPlayer {

    public interface UnitySide {
        void onMessage(String gameObject, String method, String message);
    }

    public static UnitySide unitySide;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        if (unitySide != null) {
            unitySide.onMessage(gameObject, method, message);
        }
    }
}
