/*
 * Wraps a COSDictionary by handing it to its superclass constructor and adds no behavior of its
 * own.
 */
package pdf.font.cache;

import pdf.cos.COSDictionary;

import u7.e;

public class ResourceHolder extends e {

    public ResourceHolder(COSDictionary cosDictionary) {
        super(cosDictionary);
    }
}
