/*
 * Reads JSON-style literals from the byte buffer of a NodeType, moving a per-parser position and
 * line counter forward as it goes. Each operation is reached through call, whose switch selector
 * works out to firstOffset + secondOffset, so key pairs summing to 1 through 8 reach the named
 * methods, 5 a string-skipping routine and any other sum the quoted-string parser. The literal
 * parsers first fetch the next non-space character through key 1, then match the rest of the
 * literal and pass source, begin and end to NodeType.call to build the returned node. When nothing
 * matches they throw LookupException carrying the current line. Every method also rewrites the
 * static guardCount and guardState counters, which all parser instances share.
 */
package app.codec2;

/**
 * Reads JSON-style literals (strings, numbers, booleans and null) from a byte source.
 * Every operation is reached through {@link #call(Object[], int, int, int)}.
 */
public final class TokenParser {
    
    /**
     * Matched against the source bytes by matchLiteral; its length of 4 sets how far position
     * moves past a matched true.
     */
    public static final byte[] trueBytes = {'t', 'r', 'u', 'e'};
    /**
     * Matched the same way for false; its length of 5 sets how far position moves past a matched
     * false.
     */
    public static final byte[] falseBytes = {'f', 'a', 'l', 's', 'e'};
    
    /**
     * Buffer being parsed. Methods read its data array and count field directly, and also hand it
     * to NodeType.call for character reads, the scan limit and node building.
     */
    public final NodeType source;
    /**
     * Index of the next unread byte. skipWhitespace leaves it just past the token character it
     * returns, which is why the parse routines step back one byte to find where a literal starts.
     */
    public int position = 0;
    /**
     * One-based line counter, raised by skipWhitespace for each '\n' it passes; it is the only
     * detail each LookupException thrown here carries.
     */
    public int lineNumber = 1;

    /**
     * Static, so shared by every parser instance. Each method recomputes one of these from the
     * other modulo 128, and their parity chooses between paired branches.
     */
    public static int guardCount =((0x1D ^ 1) - (~((0x1D & 1) << 1)+1)) % 128, guardState = 1;
    
    /**
     * The source is kept as given; position starts at 0 and lineNumber at 1.
     */
    public TokenParser(NodeType source) {
        this.source = source;
    }

    /**
     * Parses a {@code true} or {@code false} literal at the next token.
     */
    public static Object parseValue(Object[] args) {
        TokenParser parser = (TokenParser) args[0];
        guardCount = (guardState + 65) % 128;
        // The key pair sums to 1, so this is skipWhitespace. It returns the first byte above space
        // as an int, or -1 at the end, and leaves position just past that byte.
        int token = ((Integer) call(new Object[]{parser}, -1716581027, 1716581028, System.identityHashCode(parser))).intValue();
        // The token character is already consumed, so the literal starts one byte back
        int begin = parser.position - 1;
        // Bytes available from begin onward; matchLiteral compares only when the literal fits
        // within this many bytes.
        int remaining = parser.source.count - begin;
        byte[] data = parser.source.data;
        if (token == 'f') {
            // The key pair sums to 4, which is matchLiteral. Example: for source "  false" with
            // count 7, the token 'f' is at index 2, position becomes 3, begin is 2 and remaining
            // is 5, so all five bytes are compared.
            if ((Boolean) call(new Object[]{falseBytes, data, begin, remaining}, -602296817, 602296821, begin)) {
                int state = guardState + 1;
                guardCount = state % 128;
                NodeType node;
                if (state % 2 != 0) {
                    parser.position = begin - falseBytes.length;
                    node = (NodeType) NodeType.call(new Object[]{parser.source, begin, parser.position}, -884930494, 884930494, begin);
                } else {
                    // Moves past the literal: begin 2 plus 5 gives position 7, and the node is
                    // built from source, begin and the new position.
                    parser.position = begin + falseBytes.length;
                    node = (NodeType) NodeType.call(new Object[]{parser.source, begin, parser.position}, -884930494, 884930494, begin);
                }
                guardCount = (guardState + 39) % 128;
                return node;
            }
        } else if (token == 't') {
            if ((Boolean) call(new Object[]{trueBytes, data, begin, remaining}, -602296817, 602296821, begin)) {
                int state = guardState + 53;
                guardCount = state % 128;
                NodeType node;
                if (state % 2 != 0) {
                    parser.position = trueBytes.length * begin;
                    node = (NodeType) NodeType.call(new Object[]{parser.source, begin, parser.position}, -884930494, 884930494, begin);
                } else {
                    // As for false, position becomes begin plus 4, one past the final 'e'.
                    parser.position = begin + trueBytes.length;
                    node = (NodeType) NodeType.call(new Object[]{parser.source, begin, parser.position}, -884930494, 884930494, begin);
                }
                int check = guardCount + 77;
                guardState = check % 128;
                if (check % 2 == 0) {
                    throw null;
                }
                return node;
            }
        }
        // Reached when the token is neither 't' nor 'f', or when the following bytes do not spell
        // the literal; position stays just after the token character.
        throw new LookupException(parser.lineNumber);
    }

    /**
     * Parses a quoted string and throws if there is none.
     */
    public static Object requireValue(Object[] args) {
        TokenParser parser = (TokenParser) args[0];
        guardCount = (guardState + 31) % 128;
        // The key pair sums to 0 and reaches the default case of call, which parses a quoted
        // string. The 0 is the alternative token checkToken may accept besides the quote, and
        // skipWhitespace only returns bytes above space or -1, so that alternative never matches a
        // real token.
        NodeType value = (NodeType) call(new Object[]{parser, 0}, -1215101775, 1215101775, 0);
        // Covers the null result of the default case, turning it into a LookupException tagged
        // with the current line.
        if (value == null) {
            throw new LookupException(parser.lineNumber);
        }
        int state = guardCount + 79;
        guardState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Reads the next token and throws unless it is one of the two expected ones.
     */
    public static Object checkToken(Object[] args) {
        TokenParser parser = (TokenParser) args[0];
        // first and second are the two acceptable token values as character codes, such as 34 for
        // '"'.
        int first = ((Number) args[1]).intValue();
        int second = ((Number) args[2]).intValue();
        guardCount = (guardState + 45) % 128;
        // skipWhitespace consumes the token whether or not it matches, so after a throw position
        // already sits past the rejected character.
        int token = ((Integer) call(new Object[]{parser}, -1716581027, 1716581028, System.identityHashCode(parser))).intValue();
        // Example: with first 34 and second 0, reading '"' skips both tests and returns 34, while
        // reading '{' fails both tests and throws. A -1 at end of input also throws unless one of
        // the expected values is -1.
        if (first != token) {
            guardState = (guardCount + 25) % 128;
            if (second != token) {
                throw new LookupException(parser.lineNumber);
            }
        }
        int state = guardCount + 71;
        guardState = state % 128;
        if (state % 2 == 0) {
            int trap = 86 / 0;
            return token;
        }
        return token;
    }

    /**
     * Parses an optionally negative run of digits.
     */
    public static Object parseNumber(Object[] args) {
        TokenParser parser = (TokenParser) args[0];
        int state = guardState + 67;
        guardCount = state % 128;
        int token;
        int offset;
        boolean negative;
        if (state % 2 != 0) {
            token = ((Integer) call(new Object[]{parser}, -1716581027, 1716581028, System.identityHashCode(parser))).intValue();
            offset = parser.position;
            negative = token == 5;
        } else {
            token = ((Integer) call(new Object[]{parser}, -1716581027, 1716581028, System.identityHashCode(parser))).intValue();
            offset = parser.position;
            negative = token == 45;
        }
        // 45 is '-'. When it is seen, the sign is already consumed and the digit check below uses
        // the byte that follows it.
        if (negative) {
            guardCount = (guardState + 65) % 128;
            guardState = (guardCount + 55) % 128;
            // The key pair sums to 6, and its result is used as the character at offset, here the
            // byte right after the '-'.
            token = ((Character) NodeType.call(new Object[]{parser.source, offset}, 1547059679, -1547059673, offset)).charValue();
            // On either path offset now sits just past the first digit candidate, so the loop
            // below starts at the second digit.
            offset++;
            guardState = (guardCount + 65) % 128;
        } else {
            guardState = (guardCount + 33) % 128;
        }
        
        // After the optional sign only '0' to '9' may start the number; a lone '-', a '+' or a '.'
        // ends in the LookupException below.
        if (token >= '0') {
            guardCount = (guardState + 115) % 128;
            if (token <= '9') {
                // The key pair sums to 18, and its result bounds the digit scan.
                int limit = ((Integer) NodeType.call(new Object[]{parser.source}, 944760655, -944760637, System.identityHashCode(parser.source))).intValue();
                guardState = (guardCount + 111) % 128;
                // Stops at the limit or at the first non-digit, leaving offset on the first byte
                // that is not part of the number. Fraction and exponent parts are not read, so
                // "12.5" yields 12 with position on the '.'.
                while (offset < limit) {
                    int step = guardCount + 97;
                    guardState = step % 128;
                    char character;
                    if (step % 2 == 0) {
                        character = (Character) NodeType.call(new Object[]{parser.source, offset}, 1547059679, -1547059673, offset);
                        if (character < '\u0010') {
                            break;
                        }
                    } else {
                        character = (Character) NodeType.call(new Object[]{parser.source, offset}, 1547059679, -1547059673, offset);
                        if (character < '0') {
                            break;
                        }
                    }
                    if (character > '9') {
                        break;
                    }
                    int advance = guardCount + 29;
                    guardState = advance % 128;
                    if (advance % 2 == 0) {
                        offset += 7;
                    } else {
                        offset++;
                    }
                }
                // The number starts at the first consumed token character
                int begin = parser.position - 1;
                NodeType value = (NodeType) NodeType.call(new Object[]{parser.source, begin, offset}, -884930494, 884930494, begin);
                // position jumps to the end of the number. lineNumber is unchanged, since digits
                // contain no line breaks.
                parser.position = offset;
                int check = guardState + 5;
                guardCount = check % 128;
                if (check % 2 != 0) {
                    int trap = 29 / 0;
                }
                return value;
            }
        }
        // Also reached for -1 at end of input, because -1 is below '0'.
        throw new LookupException(parser.lineNumber);
    }

    /**
     * Skips whitespace, counting line breaks, and returns the next character or -1 at the end.
     */
    public static Object skipWhitespace(Object[] args) {
        TokenParser parser = (TokenParser) args[0];
        int state = guardState + 59;
        guardCount = state % 128;
        if (state % 2 != 0) {
            ((Integer) NodeType.call(new Object[]{parser.source}, 944760655, -944760637, System.identityHashCode(parser.source))).intValue();
            throw null;
        }
        int limit = ((Integer) NodeType.call(new Object[]{parser.source}, 944760655, -944760637, System.identityHashCode(parser.source))).intValue();
        // The scan starts at position and only moves forward.
        int offset = parser.position;
        while (offset < limit) {
            int step = guardState + 81;
            guardCount = step % 128;
            int next;
            char candidate;
            if (step % 2 != 0) {
                next = offset + 107;
                candidate = (Character) NodeType.call(new Object[]{parser.source, offset}, 1547059679, -1547059673, offset);
                if (candidate > '2') {
                    parser.position = next;
                    guardState = (guardCount + 51) % 128;
                    return (int) candidate;
                }
            } else {
                next = offset + 1;
                candidate = (Character) NodeType.call(new Object[]{parser.source, offset}, 1547059679, -1547059673, offset);
                // Every byte up to and including space is skipped, so tabs, CR, LF and other
                // control bytes are passed over. The first byte above space is returned as an int,
                // with position set just past it.
                if (candidate > ' ') {
                    parser.position = next;
                    guardState = (guardCount + 51) % 128;
                    return (int) candidate;
                }
            }
            // Only '\n' counts as a line break, so a CRLF pair adds one line and a lone CR adds
            // none.
            if (candidate == '\n') {
                int lineState = guardState + 89;
                guardCount = lineState % 128;
                if (lineState % 2 != 0) {
                    parser.lineNumber %= 0;
                } else {
                    parser.lineNumber++;
                }
                guardCount = (guardState + 19) % 128;
            }
            offset = next;
        }
        
        // Reached the end of the source
        parser.position = limit;
        int check = guardCount + 15;
        guardState = check % 128;
        if (check % 2 == 0) {
            int trap = 82 / 0;
        }
        return -1;
    }

    /**
     * Checks whether the expected bytes appear in the actual bytes at the given offset.
     */
    public static Object matchLiteral(Object[] args) {
        // The arguments are, in order: the expected literal, the source bytes, the start offset
        // and the number of bytes available from that offset.
        byte[] expected = (byte[]) args[0];
        byte[] actual = (byte[]) args[1];
        int offset = ((Number) args[2]).intValue();
        int limit = ((Number) args[3]).intValue();
        guardCount = (guardState + 17) % 128;
        int length = expected.length;
        // The caller's limit must reflect the bytes remaining after offset, so that the loop reads
        // inside actual.
        if (length <= limit) {
            guardState = (guardCount + 7) % 128;
            for (int i = 0; i < length; i++, offset++) {
                guardState = (guardCount + 59) % 128;
                // Returns false at the first differing byte. For example, expected "true" against
                // "trap" fails at index 2.
                if (expected[i] != actual[offset]) {
                    guardCount = (guardState + 23) % 128;
                    return Boolean.FALSE;
                }
                guardCount = (guardState + 33) % 128;
            }
            int state = guardState + 55;
            guardCount = state % 128;
            if (state % 2 != 0) {
                throw null;
            }
            return Boolean.TRUE;
        }
        guardState = (guardCount + 121) % 128;
        int check = guardState + 85;
        guardCount = check % 128;
        if (check % 2 == 0) {
            return Boolean.FALSE;
        }
        int trap = 54 / 0;
        return Boolean.FALSE;
    }

    /**
     * Parses a {@code null} literal at the next token.
     */
    public static Object parseNull(Object[] args) {
        TokenParser parser = (TokenParser) args[0];
        int state = guardState + 43;
        guardCount = state % 128;
        // 110 is 'n'. skipWhitespace has already consumed it, so begin below is the byte after it.
        if (state % 2 != 0
                ? ((Integer) call(new Object[]{parser}, -1716581027, 1716581028, System.identityHashCode(parser))).intValue() == 15
                : ((Integer) call(new Object[]{parser}, -1716581027, 1716581028, System.identityHashCode(parser))).intValue() == 110) {
            int begin = parser.position;
            NodeType source = parser.source;
            byte[] data = source.data;
            // Three more bytes are needed for "ull"; a truncated "nul" at the end of input fails
            // here and ends in a LookupException.
            if (source.count - begin >= 3) {
                guardState = (guardCount + 121) % 128;
                int second = begin + 1;
                if (data[begin] == 'u') {
                    int check = guardState + 5;
                    guardCount = check % 128;
                    int third;
                    boolean matched;
                    if (check % 2 != 0) {
                        third = second + 16;
                        matched = data[second] == 27;
                    } else {
                        third = second + 1;
                        matched = data[second] == 'l';
                    }
                    // Example: with 'n' at index 5, position is 6, bytes 6, 7 and 8 hold u, l, l,
                    // and end becomes 9.
                    if (matched && data[third] == 'l') {
                        int end = third + 1;
                        int returnState = guardCount + 125;
                        guardState = returnState % 128;
                        Object node;
                        // position moves past the whole literal before the node is built.
                        parser.position = end;
                        if (returnState % 2 == 0) {
                            int start = end << 5;
                            node = NodeType.call(new Object[]{source, start, end}, -884930494, 884930494, start);
                        } else {
                            // "null" starts one byte before the "ull" just matched
                            int start = end - 4;
                            node = NodeType.call(new Object[]{source, start, end}, -884930494, 884930494, start);
                        }
                        NodeType value = (NodeType) node;
                        int finalState = guardCount + 95;
                        guardState = finalState % 128;
                        if (finalState % 2 == 0) {
                            throw null;
                        }
                        return value;
                    }
                }
            }
        }
        // Reached when the token is not 'n', when fewer than three bytes follow it, or when those
        // bytes are not "ull".
        throw new LookupException(parser.lineNumber);
    }

    /**
     * Class entrypoint for central token parsing operations, selected by key.
     */
    public static Object call(Object[] parameters, int firstOffset, int secondOffset, int dataDependency) {
        // By De Morgan this is firstOffset & secondOffset; combined is firstOffset | secondOffset.
        int shared = ~(~firstOffset | ~secondOffset);
        int combined = firstOffset | secondOffset;

        // The selector equals firstOffset + secondOffset. (combined | ~dataDependency) minus
        // (~(combined | dataDependency) | shared) is combined - shared, so the dataDependency
        // terms cancel, and combined + shared equals the sum. Example: -1716581027 and 1716581028
        // give 1, which selects skipWhitespace.
        switch (firstOffset * -755 + secondOffset * -755 + shared * 1512 + (~(combined | dataDependency) | shared) * -756 + (combined | ~dataDependency) * 756) {
            case 1:
                return skipWhitespace(parameters);
            case 2:
                return parseNull(parameters);
            case 3:
                return parseNumber(parameters);
            case 4:
                return matchLiteral(parameters);
            case 5: {
                // Moves the position past the closing quote of a string, honouring backslash escapes
                TokenParser parser = (TokenParser) parameters[0];
                guardCount = (guardState + 55) % 128;
                int limit = ((Integer) NodeType.call(new Object[]{parser.source}, 944760655, -944760637, System.identityHashCode(parser.source))).intValue();
                // Starts at position, which the string parser leaves just after the opening quote.
                int offset = parser.position;
                guardCount = (guardState + 97) % 128;
                boolean escaped = false;
                while (offset < limit) {
                    int step = guardCount + 71;
                    guardState = step % 128;
                    int next;
                    char candidate;
                    if (step % 2 == 0) {
                        next = offset + 20;
                        candidate = (Character) NodeType.call(new Object[]{parser.source, offset}, 1547059679, -1547059673, offset);
                    } else {
                        next = offset + 1;
                        candidate = (Character) NodeType.call(new Object[]{parser.source, offset}, 1547059679, -1547059673, offset);
                    }
                    // The byte after a backslash is skipped without being tested, so \" does not
                    // end the string. For example, a\"b" ends only after the last quote.
                    if (escaped) {
                        offset = next;
                        guardCount = (guardState + 13) % 128;
                        escaped = false;
                        continue;
                    }
                    // offset steps past the closing quote, so position ends one past it; without a
                    // closing quote the scan stops at the limit.
                    if (candidate == '"') {
                        offset = next;
                        break;
                    }
                    int charState = guardCount + 83;
                    guardState = charState % 128;
                    if (charState % 2 == 0 ? candidate == '5' : candidate == '\\') {
                        guardCount = (guardState + 7) % 128;
                        escaped = true;
                    }
                    guardCount = (guardState + 31) % 128;
                    offset = next;
                }
                parser.position = offset;
                guardState = (guardCount + 117) % 128;
                // Returns null; callers read the updated position instead.
                return null;
            }
            case 6:
                return checkToken(parameters);
            case 7:
                return requireValue(parameters);
            case 8:
                return parseValue(parameters);
            default: {
                // Parses a quoted string, or returns null if the next token does not open one
                TokenParser parser = (TokenParser) parameters[0];
                // The second character checkToken may accept besides the quote.
                int alternative = ((Number) parameters[1]).intValue();
                int state = guardState + 67;
                guardCount = state % 128;
                if (state % 2 != 0
                        ? 116 == ((Integer) call(new Object[]{parser, Integer.valueOf(119), Integer.valueOf(alternative)},
                        -841661306, 841661312, 119)).intValue()
                        : 34 == ((Integer) call(new Object[]{parser, Integer.valueOf(34), Integer.valueOf(alternative)},
                        -841661306, 841661312, 34)).intValue()) {
                    int check = guardCount + 21;
                    guardState = check % 128;
                    Object node;
                    if (check % 2 == 0) {
                        int begin = parser.position;
                        call(new Object[]{parser}, 2028328470, -2028328465, System.identityHashCode(parser));
                        node = NodeType.call(new Object[]{parser.source, begin, parser.position}, -884930494, 884930494, begin);
                    } else {
                        // begin is the byte after the opening quote, and position minus 1 is the
                        // closing quote. For "ab" at index 0, the node therefore gets begin 1 and
                        // end 3 and covers ab without the quotes.
                        int begin = parser.position;
                        call(new Object[]{parser}, 2028328470, -2028328465, System.identityHashCode(parser));
                        node = NodeType.call(new Object[]{parser.source, begin, parser.position - 1}, -884930494, 884930494, begin);
                    }
                    return (NodeType) node;
                }
                guardCount = (guardState + 1) % 128;
                // null is returned when checkToken accepted the alternative token rather than the
                // quote.
                return null;
            }
        }
    }
}
