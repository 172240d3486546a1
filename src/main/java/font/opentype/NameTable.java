/*
 * Parses a font's name table: it reads the record count, reads each name record, then seeks to and
 * decodes each record's string with a charset chosen from its platform and encoding ids. The
 * strings are indexed in nested maps keyed by name id, platform id, encoding id and language id,
 * which lookupName walks. After indexing, read fills family, subfamily and postScriptName from
 * name ids 1, 2 and 6, and sets initialized last.
 */
package font.opentype;

import app.geometry.Charsets;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NameTable extends FontTable {
    public List records;
    public Map nameTable;
    public String family = null;
    public String subfamily = null;
    public String postScriptName = null;

    public NameTable(TableRecord record) {
        super(record);
    }

    @Override
    public void read(TableRecord record, RequestUrl ra) throws IOException {
        // The format field is read and not used.
        ra.readUnsignedShort();
        final int count = ra.readUnsignedShort();
        // The header's storage offset is read and not used; the seek below computes the storage
        // start instead.
        ra.readUnsignedShort();
        this.records = new ArrayList(count);

        for (int i = 0; i < count; ++i) {
            final BannerPack nameRecord = new BannerPack();
            nameRecord.readData(record, ra);
            this.records.add(nameRecord);
        }

        for (BannerPack nameRecord : (List<BannerPack>) this.records) {
            // a string that starts past the end of the table is left unset
            if (nameRecord.getStringOffset() > this.getLength()) {
                nameRecord.setString(null);
            } else {
                // string storage follows the 6-byte header and the 12-byte records
                ra.seek(this.getOffset() + 6L + (count * 12) + nameRecord.getStringOffset());
                final int platform = nameRecord.getPlatformId();
                final int encoding = nameRecord.getEncodingId();
                // Platform 3 with encoding 0 or 1, and platform 0 with any encoding, decode as
                // UTF-16; platform 2 uses ENCODING_0 or ENCODING_1 for encodings 0 and 1; every
                // other combination falls back to Charsets.DEFAULT.
                Charset c = Charsets.DEFAULT;

                if (platform == 3 && (encoding == 0 || encoding == 1)) {
                    c = Charsets.UTF_16;
                } else if (platform == 0) {
                    c = Charsets.UTF_16;
                } else if (platform == 2) {
                    if (encoding == 0) {
                        c = Charsets.ENCODING_0;
                    } else if (encoding == 1) {
                        c = Charsets.ENCODING_1;
                    }
                }
                nameRecord.setString(ra.readString(nameRecord.getStringLength(), c));
            }
        }

        this.nameTable = new HashMap(this.records.size());
        Iterator iterator = this.records.iterator();

        // index strings by name id, platform, encoding and language
        while (iterator.hasNext()) {
            BannerPack nameRecord = (BannerPack) iterator.next();

            Map map = (Map) this.nameTable.get(nameRecord.getNameId());
            if (map == null) {
                map = new HashMap();
                this.nameTable.put(nameRecord.getNameId(), map);
            }

            Map map2 = (Map) ((Map) map).get(nameRecord.getPlatformId());
            if (map2 == null) {
                map2 = new HashMap();
                ((Map) map).put(nameRecord.getPlatformId(), map2);
            }

            Map map3 = (Map) ((Map) map2).get(nameRecord.getEncodingId());
            if (map3 == null) {
                map3 = new HashMap();
                ((Map) map2).put(nameRecord.getEncodingId(), map3);
            }

            ((Map) map3).put(nameRecord.getLanguageId(), nameRecord.getString());
        }

        this.family = this.getNameOrDefault(1);
        this.subfamily = this.getNameOrDefault(2);
        // The PostScript name prefers platform 1, encoding 0, language 0, then platform 3,
        // encoding 1, language 1033, and is trimmed only when found.
        this.postScriptName = this.lookupName(6, 1, 0, 0);
        if (this.postScriptName == null) {
            this.postScriptName = this.lookupName(6, 3, 1, 1033);
        }

        if (this.postScriptName != null) {
            this.postScriptName = this.postScriptName.trim();
        }

        this.initialized = true;
    }

    public final String getNameOrDefault(int nameId) {
        int encoding;
        String name;
        // Tries platform 0 with encodings 4 down to 0 and language 0, then platform 3, encoding 1,
        // language 1033, then platform 1, encoding 0, language 0; the result is null if none
        // match.
        for (encoding = 4; encoding >= 0; --encoding) {
            name = this.lookupName(nameId, 0, encoding, 0);
            if (name != null) {
                return name;
            }
        }

        name = this.lookupName(nameId, 3, 1, 1033);
        return name != null ? name : this.lookupName(nameId, 1, 0, 0);
    }

    public String getFamily() {
        return this.family;
    }

    public String getSubfamily() {
        return this.subfamily;
    }

    public String lookupName(int nameId, int platform, int encoding, int language) {
        // Returns null as soon as any level is missing; nameTable must already be built by read,
        // or this dereferences null.
        Map map = (Map) this.nameTable.get(nameId);
        if (map == null) {
            return null;
        } else {
            map = (Map) map.get(platform);
            if (map == null) {
                return null;
            } else {
                map = (Map) map.get(encoding);
                return map == null ? null : (String) map.get(language);
            }
        }
    }

    public String getPostScriptName() {
        return this.postScriptName;
    }
}
