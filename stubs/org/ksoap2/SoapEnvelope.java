/*
 * Stand-in for the outside library ksoap2-android (org.ksoap2), written for this app.
 * Only the members the app calls are here: a SOAP 1.1 envelope with a header of kxml2 kdom
 * elements and a body the subclass writes and reads.
 */
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;

    /** Header elements written before the body, or null. */
    public Element[] headerOut;
    /** What the body carries out. */
    public Object bodyOut;
    /** What the body of the reply held (a SoapFault for a fault). */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("i", XSI);
        xw.setPrefix("d", XSD);
        xw.setPrefix("c", ENC);
        xw.setPrefix("v", ENV);
        xw.startTag(ENV, "Envelope");
        if (headerOut != null) {
            xw.startTag(ENV, "Header");
            for (Element e : headerOut) {
                e.write(xw);
            }
            xw.endTag(ENV, "Header");
        }
        xw.startTag(ENV, "Body");
        writeBody(xw);
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    /** Writes bodyOut; the serialization envelope does the work. */
    public void writeBody(XmlSerializer xw) throws IOException {
    }

    /** Reads an envelope (parser with namespaces on, before its first tag) into bodyIn. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        if (!"Envelope".equals(parser.getName())) {
            throw new XmlPullParserException("expected a SOAP Envelope, got " + parser.getName(), parser, null);
        }
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("Body".equals(parser.getName())) {
                parseBody(parser);
                return;
            }
            skip(parser);
        }
        throw new XmlPullParserException("SOAP Envelope without a Body", parser, null);
    }

    /** Reads the Body element the parser stands on; the serialization envelope does the work. */
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        skip(parser);
    }

    /** Skips the element the parser stands on, ending on its end tag. */
    protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }
}
