package com.cyvirel.app.hybrid;

import java.util.Locale;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values out of a certificate's distinguished name (its RFC 2253 form, most
 * specific attribute first), for the hostname check's common-name fallback.
 */
final class DnParser {
    private final String dn;

    DnParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * The value of the most specific attribute of this type (e.g. "cn", any case), unescaped,
     * or null when the name has none.
     */
    public String findValue(String attributeType) {
        int pos = 0;
        int length = dn.length();
        while (pos < length) {
            int eq = dn.indexOf('=', pos);
            if (eq < 0) {
                return null;
            }
            String type = dn.substring(pos, eq).trim();
            StringBuilder value = new StringBuilder();
            int i = eq + 1;
            boolean quoted = i < length && dn.charAt(i) == '"';
            if (quoted) {
                i++;
            }
            for (; i < length; i++) {
                char c = dn.charAt(i);
                if (c == '\\' && i + 1 < length) {
                    char next = dn.charAt(i + 1);
                    if (isHex(next) && i + 2 < length && isHex(dn.charAt(i + 2))) {
                        value.append((char) Integer.parseInt(dn.substring(i + 1, i + 3), 16));
                        i += 2;
                    } else {
                        value.append(next);
                        i++;
                    }
                } else if (quoted && c == '"') {
                    quoted = false;
                } else if (!quoted && (c == ',' || c == ';' || c == '+')) {
                    break;
                } else {
                    value.append(c);
                }
            }
            if (type.toLowerCase(Locale.US).equals(attributeType.toLowerCase(Locale.US))) {
                return value.toString().trim();
            }
            pos = i + 1;
        }
        return null;
    }

    private static boolean isHex(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }
}
