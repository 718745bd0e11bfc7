/*
 * Guesses whether a byte array is UTF-8, Shift_JIS or ISO-8859-1 unless decode hints already name
 * a character set. A single pass over the bytes runs three validators side by side, each of which
 * can rule its encoding out, and gathers counts such as multibyte sequences, katakana runs and
 * high Latin-1 bytes. A fixed order of rules then weighs these counts to pick a name. The platform
 * default charset is read once at class load; it is the last fallback and, when it is a Japanese
 * encoding, it favours Shift_JIS.
 */
package charset;

import com.google.zxing.DecodeHintType;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.nio.charset.Charset;
import java.util.Map;

public final class CharsetDetector {
    private static final String defaultCharset;
    private static final boolean isJapaneseCharset;

    static {
        AppMethodBeat.i(91899);
        defaultCharset = Charset.defaultCharset().name();
        // A Japanese platform default is enough to pick SJIS later whenever the bytes are valid
        // Shift_JIS.
        isJapaneseCharset = "SJIS".equalsIgnoreCase(defaultCharset) || "EUC_JP".equalsIgnoreCase(defaultCharset);
        AppMethodBeat.o(91899);
    }

    /**
     * Guesses the encoding of the given bytes, unless the hints name a character set explicitly.
     */
    public static String detectEncoding(byte[] rawBytes, Map<DecodeHintType, ?> hints) {
        AppMethodBeat.i(91895);
        // The heuristics run only without a CHARACTER_SET hint; otherwise the hint wins unchecked.
        if (hints == null || !hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            int length = rawBytes.length;
            boolean canBeISO88591 = true;
            boolean canBeShiftJIS = true;
            boolean canBeUTF8 = true;
            // UTF-8 byte order mark EF BB BF
            boolean hasUTF8BOM = length > 3 && rawBytes[0] == -17 && rawBytes[1] == -69 && rawBytes[2] == -65;
            // Number of UTF-8 continuation bytes still expected for the current sequence.
            int utf8BytesLeft = 0;
            int utf2BytesChars = 0;
            int utf3BytesChars = 0;
            int utf4BytesChars = 0;
            int sjisBytesLeft = 0;
            int sjisKatakanaChars = 0;
            int sjisCurKatakanaWordLength = 0;
            int sjisCurDoubleBytesWordLength = 0;
            int sjisMaxKatakanaWordLength = 0;
            int sjisMaxDoubleBytesWordLength = 0;
            // Counts bytes 160–191, 215 and 247; other bytes from 192 up are not counted.
            int isoHighOther = 0;
            // The scan stops early once all three encodings are ruled out.
            for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {
                int value = rawBytes[i] & 0xff;

                if (canBeUTF8) {
                    // A continuation byte must have the top bit set; anything else breaks the
                    // sequence.
                    if (utf8BytesLeft > 0) {
                        if ((value & 0x80) == 0) {
                            canBeUTF8 = false;
                        } else {
                            utf8BytesLeft--;
                        }
                    } else if ((value & 0x80) != 0) {
                        // A lead byte of the form 10xxxxxx is a stray continuation byte. Otherwise
                        // each further leading 1 bit adds one expected continuation; for example
                        // 0xC3 (110xxxxx) expects one and counts a two-byte character, and 0xF0
                        // (11110xxx) expects three.
                        if ((value & 0x40) == 0) {
                            canBeUTF8 = false;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x20) == 0) {
                                utf2BytesChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x10) == 0) {
                                    utf3BytesChars++;
                                } else {
                                    utf8BytesLeft++;
                                    if ((value & 8) == 0) {
                                        utf4BytesChars++;
                                    } else {
                                        canBeUTF8 = false;
                                    }
                                }
                            }
                        }
                    }
                }

                if (canBeISO88591) {
                    // Bytes 128–159 rule out ISO-8859-1.
                    if (value > 127 && value < 160) {
                        canBeISO88591 = false;
                    } else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
                        isoHighOther++;
                    }
                }

                if (canBeShiftJIS) {
                    if (sjisBytesLeft > 0) {
                        // A Shift_JIS trail byte must be 64–252 and not 127.
                        if (value < 64 || value == 127 || value > 252) {
                            canBeShiftJIS = false;
                        } else {
                            sjisBytesLeft--;
                        }
                    } else if (value == 128 || value == 160 || value > 239) {
                        canBeShiftJIS = false;
                    } else if (value > 160 && value < 224) {
                        // half-width katakana
                        sjisKatakanaChars++;
                        sjisCurDoubleBytesWordLength = 0;
                        sjisCurKatakanaWordLength++;
                        if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                            sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                        }
                    } else if (value > 127) {
                        // lead byte of a double-byte character
                        sjisBytesLeft++;
                        sjisCurKatakanaWordLength = 0;
                        sjisCurDoubleBytesWordLength++;
                        if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                            sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                        }
                    } else {
                        sjisCurKatakanaWordLength = 0;
                        sjisCurDoubleBytesWordLength = 0;
                    }
                }
            }
            // Input that ends in the middle of a multibyte sequence rules out that encoding.
            if (canBeUTF8 && utf8BytesLeft > 0) {
                canBeUTF8 = false;
            }
            if (canBeShiftJIS && sjisBytesLeft > 0) {
                canBeShiftJIS = false;
            }
            String charset;
            // Valid UTF-8 wins only with a BOM or at least one multibyte sequence; plain ASCII
            // falls through to the later rules.
            if (canBeUTF8 && (hasUTF8BOM || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
                charset = "UTF8";
                AppMethodBeat.o(91895);
                return charset;
            } else if (canBeShiftJIS && (isJapaneseCharset || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
                charset = "SJIS";
                AppMethodBeat.o(91895);
                return charset;
            } else if (canBeISO88591 && canBeShiftJIS) {
                // When both encodings fit, SJIS is chosen for exactly two katakana in one run, or
                // when counted high bytes make up at least a tenth of the input; for example 2
                // such bytes in 20 give 20 >= 20. Empty input also lands here, since 0 >= 0, and
                // yields SJIS; non-empty ASCII yields ISO8859_1.
                if ((sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= length) {
                    charset = "SJIS";
                } else {
                    charset = "ISO8859_1";
                }
                AppMethodBeat.o(91895);
                return charset;
            } else if (canBeISO88591) {
                charset = "ISO8859_1";
                AppMethodBeat.o(91895);
                return charset;
            } else if (canBeShiftJIS) {
                charset = "SJIS";
                AppMethodBeat.o(91895);
                return charset;
            } else if (canBeUTF8) {
                charset = "UTF8";
                AppMethodBeat.o(91895);
                return charset;
            } else {
                // Reached only when none of the three encodings fits the bytes.
                AppMethodBeat.o(91895);
                return defaultCharset;
            }
        }
        String charset = hints.get(DecodeHintType.CHARACTER_SET).toString();
        AppMethodBeat.o(91895);
        return charset;
    }
}
