/*
 * Encodes bytes as standard Base64 text using the A-Z, a-z, 0-9, '+' and '/' alphabet with '='
 * padding. A static initializer fills ENCODE_TABLE, which maps a sextet value to a character, and
 * DECODE_TABLE, which maps a character back to its value, before any call. encode reads only
 * ENCODE_TABLE: it turns every full 3-byte group into four characters, then finishes a 1- or
 * 2-byte tail with two or one padding characters.
 */
package com.quavizo.sdk.utils;

 public final class Base64Encoder
 {

     /** Padding char used when necessary */
     private static char PAD_CHAR = '=';

     
     /**
      * Indexed by character code 0-127; entries left at -1 mark characters outside the alphabet.
      */
     private static byte DECODE_TABLE[] = new byte[128];

     /** The encoding table */
     private static char ENCODE_TABLE[] = new char[64];


     static
     {
         for (int i = 0; i < DECODE_TABLE.length; i++)
         {
             // Setting -1 as indicator for not in the ENCODE_TABLE
             DECODE_TABLE[i] = -1;
         }
         for (int i = 'A'; i <= 'Z'; i++)
         {
             // Example: 'A' (65) becomes 0 and 'Z' (90) becomes 25; lowercase letters continue at
             // 26 and digits at 52.
             DECODE_TABLE[i] = (byte)(i - 65);
         }
         for (int i = 'a'; i <= 'z'; i++)
         {
             DECODE_TABLE[i] = (byte)((i - 97) + 26);
         }
         for (int i = '0'; i <= '9'; i++)
         {
             DECODE_TABLE[i] = (byte)((i - 48) + 52);
         }

         DECODE_TABLE['+'] = 62;
         DECODE_TABLE['/'] = 63;

         for (int i = 0; i <= 25; i++)
         {
             ENCODE_TABLE[i] = (char)('A' + i);
         }

         for (int i = 0, j = 26; i <= 25; i++, j++)
         {
             ENCODE_TABLE[j] = (char)('a' + i);
         }

         for (int i = 0, j = 52; i <= 9; i++, j++)
         {
             ENCODE_TABLE[j] = (char)('0' + i);
         }

         ENCODE_TABLE[62] = '+';
         ENCODE_TABLE[63] = '/';

     }


     /**
      *
      * @param source
      *            byte array to create the string from. This array is not
      *            modified.
      * @return the encoding string
      */
     public static String encode(byte[] source)
     {
         // Stays null when source is null, so a null input returns null.
         String encodedString = null;
         if (source == null)
         {
         }
         else
         {
             // Example: 5 bytes give 40 bits, which is one full 24-bit group with 16 bits left, so
             // (1 + 1) * 4 = 8 characters are allocated.
             int bitLength = source.length * 8;
             if (bitLength == 0)
             {
                 encodedString = "";
             }
             else
             {
                 char[] encodedChars = null;
                 int startPos = 0;
                 // bitsLeft can only be 0, 8 or 16, since the bit count is a multiple of 8.
                 int nbrEncodedQuads = bitLength / 24;
                 int bitsLeft = bitLength % 24;
                 int nbrEncodedChars;
                 if (bitsLeft != 0)
                 {
                     nbrEncodedChars = (nbrEncodedQuads + 1) * 4;
                 }
                 else
                 {
                     nbrEncodedChars = nbrEncodedQuads * 4;
                 }

                 encodedChars = new char[nbrEncodedChars];

                 int baseSixIndex;
                 int encodedIndex = 0;
                 byte firstOctet;
                 byte secondOctet;
                 byte thirdOctet;
                 byte lowTwoBits;
                 byte lowFourBits;
                 for (int i = 0; i < nbrEncodedQuads; i++, encodedIndex += 4)
                 {
                     // startPos moves three bytes per group while encodedIndex moves four
                     // characters.
                     firstOctet = source[startPos++];
                     secondOctet = source[startPos++];
                     thirdOctet = source[startPos++];

                     // Bits carried over into the next sextet
                     lowFourBits = (byte)(secondOctet & 0x0F);
                     lowTwoBits = (byte)(firstOctet & 0x03);

                     // Using 0xC0 to maintain the sign
                     if ((firstOctet & 0x80) == 0)
                     {
                         baseSixIndex = (byte)(firstOctet >> 2);
                     }
                     else
                     {
                         // A negative byte sign-extends under >>, so the XOR clears the two copied
                         // sign bits. Example: 0xFF is -1; -1 >> 2 is still -1, XOR 0xC0 ends in
                         // 0x3F, and the byte cast leaves 63, the same as the unsigned shift.
                         baseSixIndex = (byte)((firstOctet >> 2) ^ 0xC0);
                     }
                     encodedChars[encodedIndex] = ENCODE_TABLE[baseSixIndex];

                     // Using 0xF0 to maintain the sign
                     if ((secondOctet & 0x80) == 0)
                     {
                         baseSixIndex = (byte)(secondOctet >> 4);
                     }
                     else
                     {
                         // Example: for 0xFF, -1 >> 4 XOR 0xF0 ends in 0x0F, giving 15, the byte's
                         // top four bits.
                         baseSixIndex = (byte)((secondOctet >> 4) ^ 0xF0);
                     }
                     // The second sextet combines the first byte's low two bits, moved to sextet
                     // bits 4-5, with the second byte's high four bits.
                     encodedChars[encodedIndex + 1] = ENCODE_TABLE[baseSixIndex | (lowTwoBits << 4)];

                     // Using 0xFC to maintain the sign
                     if ((thirdOctet & 0x80) == 0)
                     {
                         baseSixIndex = (byte)(thirdOctet >> 6);
                     }
                     else
                     {
                         // Example: for 0xFF, -1 >> 6 XOR 0xFC ends in 0x03, giving 3, the byte's
                         // top two bits.
                         baseSixIndex = (byte)((thirdOctet >> 6) ^ 0xFC);
                     }
                     // The third sextet combines the second byte's low four bits, moved to bits
                     // 2-5, with the third byte's top two bits.
                     encodedChars[encodedIndex + 2] = ENCODE_TABLE[baseSixIndex | (lowFourBits << 2)];

                     // Masking with 0x3F discards the sign-extended bits, so no special case is
                     // needed.
                     encodedChars[encodedIndex + 3] = ENCODE_TABLE[thirdOctet & 0x3F];
                 }

                 // Padding bytes if needed
                 if (bitsLeft == 8)
                 {
                     // One leftover byte fills one sextet plus two bits of the next, whose low
                     // four bits stay zero, then two '=' complete the quad. Example: [0x4D] gives
                     // "TQ==".
                     firstOctet = source[startPos++];
                     lowTwoBits = (byte)(firstOctet & 0x03);
                     if ((firstOctet & 0x80) == 0)
                     {
                         baseSixIndex = (byte)(firstOctet >> 2);
                     }
                     else
                     {
                         baseSixIndex = (byte)((firstOctet >> 2) ^ 0xC0);
                     }
                     encodedChars[encodedIndex] = ENCODE_TABLE[baseSixIndex];
                     encodedChars[encodedIndex + 1] = ENCODE_TABLE[lowTwoBits << 4];
                     encodedChars[encodedIndex + 2] = PAD_CHAR;
                     encodedChars[encodedIndex + 3] = PAD_CHAR;
                 }
                 else if (bitsLeft == 16)
                 {
                     // Two leftover bytes fill two sextets plus four bits of a third, followed by
                     // one '='. Example: [0x4D, 0x61] gives "TWE=".
                     firstOctet = source[startPos++];
                     secondOctet = source[startPos++];
                     lowFourBits = (byte)(secondOctet & 0x0F);
                     lowTwoBits = (byte)(firstOctet & 0x03);
                     if ((firstOctet & 0x80) == 0)
                     {
                         baseSixIndex = (byte)(firstOctet >> 2);
                     }
                     else
                     {
                         baseSixIndex = (byte)((firstOctet >> 2) ^ 0xC0);
                     }
                     encodedChars[encodedIndex] = ENCODE_TABLE[baseSixIndex];

                     // Using 0xF0 to maintain the sign
                     if ((secondOctet & 0x80) == 0)
                     {
                         baseSixIndex = (byte)(secondOctet >> 4);
                     }
                     else
                     {
                         baseSixIndex = (byte)((secondOctet >> 4) ^ 0xF0);
                     }
                     encodedChars[encodedIndex + 1] = ENCODE_TABLE[baseSixIndex | (lowTwoBits << 4)];

                     encodedChars[encodedIndex + 2] = ENCODE_TABLE[lowFourBits << 2];

                     encodedChars[encodedIndex + 3] = PAD_CHAR;
                 }
                 encodedString = new String(encodedChars);
             }
         }
         return encodedString;
     }

 }
