/*
 * Indexes attribute entries by their object identifier. It can be built from a copied Hashtable,
 * an ASN1EncodableVector, an ASN1Set or a ContentHolder. Each identifier maps to a single
 * AttributeEntry until a second entry with that identifier arrives; from then on it maps to a
 * Vector of entries in arrival order. Every reader checks for both shapes, and getFirstEntry,
 * getEntries and getAllEntries flatten that storage back into entries.
 */
package app.cms;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;

public class AttributeTable
{
    /**
     * Each value is either an AttributeEntry or a Vector of them. The Hashtable constructor copies
     * whatever values it is given without checking that shape.
     */
    public Hashtable attributes = new Hashtable();

    public AttributeTable(
            Hashtable  attrs)
    {
        // A new table is built, so later puts into the caller's table do not show up here. The
        // value objects themselves are shared, not copied.
        this.attributes = copyTable(attrs);
    }

    public AttributeTable(
            ASN1EncodableVector v)
    {
        for (int i = 0; i != v.size(); i++)
        {
            AttributeEntry  a = AttributeEntry.getInstance(v.get(i));

            // Repeated identifiers go through addEntry, so they are kept side by side, not
            // replaced.
            this.addEntry(a.getType(), a);
        }
    }

    public AttributeTable(
            ASN1Set     s)
    {
        for (int i = 0; i != s.size(); i++)
        {
            AttributeEntry  a = AttributeEntry.getInstance(s.getObjectAt(i));

            this.addEntry(a.getType(), a);
        }
    }

    public AttributeTable(
            ContentHolder value)
    {
        // Reuses the set constructor on the holder's ASN.1 form, which for ContentHolder is its
        // DLSet.
        this(ASN1Set.getInstance(value.toASN1Primitive()));
    }

    public final void addEntry(ASN1ObjectIdentifier type, AttributeEntry entry)
    {
        // The first entry for an identifier is stored bare. The second turns the slot into a
        // Vector holding both, e.g. A then B gives [A, B], and a third entry C is appended to give
        // [A, B, C].
        Object value = attributes.get(type);

        if (value == null)
        {
            attributes.put(type, entry);
        }
        else
        {
            Vector v;
            if (value instanceof AttributeEntry)
            {
                v = new Vector();

                v.addElement(value);
            }
            else
            {
                v = (Vector)value;
            }

            v.addElement(entry);

            // The put matters only when the Vector was just created; for an existing Vector it
            // stores the same reference again.
            attributes.put(type, v);
        }
    }

    public final Hashtable copyTable(
            Hashtable in)
    {
        Hashtable out = new Hashtable();
        Enumeration e = in.keys();
        while (e.hasMoreElements())
        {
            Object key = e.nextElement();
            out.put(key, in.get(key));
        }
        return out;
    }

    public AttributeEntry getFirstEntry(
            ASN1ObjectIdentifier      type)
    {
        Object value = attributes.get(type);

        // An absent identifier returns null, because casting null succeeds.
        if (value instanceof Vector)
        {
            return (AttributeEntry)((Vector) value).elementAt(0);
        }

        return (AttributeEntry)value;
    }

    public ASN1EncodableVector getEntries(
            ASN1ObjectIdentifier      type)
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        Object value = attributes.get(type);

        if (value instanceof Vector)
        {
            Enumeration e = ((Vector)value).elements();

            while (e.hasMoreElements())
            {
                v.add((AttributeEntry)e.nextElement());
            }
        }
        else if (value != null)
        {
            v.add((AttributeEntry)value);
        }

        return v;
    }

    public ASN1EncodableVector getAllEntries()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // Order across identifiers follows Hashtable enumeration, not insertion. Within one
        // identifier's Vector, entries stay in insertion order.
        Enumeration e = attributes.elements();

        while (e.hasMoreElements())
        {
            Object value = e.nextElement();
            if (value instanceof Vector)
            {
                Enumeration en = ((Vector)value).elements();

                while (en.hasMoreElements())
                {
                    v.add(AttributeEntry.getInstance(en.nextElement()));
                }
            }
            else
            {
                v.add(AttributeEntry.getInstance(value));
            }
        }

        return v;
    }
}
