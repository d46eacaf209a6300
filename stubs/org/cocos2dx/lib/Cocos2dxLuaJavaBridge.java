package org.cocos2dx.lib;

/**
 * Cocos2d-x 引擎 Lua 桥的替身（stand-in）：引擎不在这里。
 * 引擎把值交给 Lua 的地方，这里交给扮演 Lua 的一方 luaSide（示例打印，测试读取）。
 */
public class Cocos2dxLuaJavaBridge {

    /** 扮演 Lua 的一方：target 为 "function 函数id"、"global 全局函数名" 或 "release 函数id" */
    public interface LuaSide {
        void onLuaCall(String target, String value);
    }

    public static LuaSide luaSide;

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        return hand("function " + luaFunctionId, value);
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        return hand("global " + luaFunctionName, value);
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        return hand("release " + luaFunctionId, null);
    }

    private static int hand(String target, String value) {
        if (luaSide != null) {
            luaSide.onLuaCall(target, value);
        }
        return 0;
    }
}
