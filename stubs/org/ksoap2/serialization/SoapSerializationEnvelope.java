/*
 * Stand-in for the outside library ksoap2-android (org.ksoap2), written for this app.
 * Only the members the app calls are here: writes a SoapObject body (document/literal style,
 * each property an element in its object's namespace) and reads a reply body back into
 * SoapObjects and String leaves, or a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Kept for the callers; the body is always written without xsi:type attributes. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first child of the reply's response element (null if it has none).
     * Throws the reply's fault if it held one.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof SoapObject) {
            SoapObject so = (SoapObject) bodyIn;
            return so.getPropertyCount() == 0 ? null : so.getProperty(0);
        }
        return bodyIn;
    }

    @Override
    public void writeBody(XmlSerializer xw) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject so = (SoapObject) bodyOut;
            writeObject(xw, so.namespace, so.name, so);
        }
    }

    private void writeObject(XmlSerializer xw, String ns, String name, SoapObject so) throws IOException {
        String namespace = ns == null ? "" : ns;
        xw.setPrefix("", namespace);
        xw.startTag(namespace, name);
        for (int i = 0; i < so.propertyValues.size(); i++) {
            String childName = so.propertyNames.get(i);
            Object value = so.propertyValues.get(i);
            if (value instanceof SoapObject) {
                SoapObject child = (SoapObject) value;
                writeObject(xw, child.namespace != null ? child.namespace : namespace, childName, child);
            } else {
                xw.startTag(namespace, childName);
                if (value == null) {
                    xw.attribute(XSI, "nil", "true");
                } else {
                    xw.text(value.toString());
                }
                xw.endTag(namespace, childName);
            }
        }
        xw.endTag(namespace, name);
    }

    @Override
    public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (bodyIn != null) {
                skip(parser);
            } else if ("Fault".equals(parser.getName())) {
                bodyIn = readFault(parser);
            } else {
                Object value = readValue(parser, parser.getName());
                bodyIn = value instanceof SoapObject ? value : new SoapObject(null, parser.getName());
            }
        }
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            if ("faultcode".equals(tag)) {
                fault.faultcode = readText(parser);
            } else if ("faultstring".equals(tag)) {
                fault.faultstring = readText(parser);
            } else {
                skip(parser);
            }
        }
        return fault;
    }

    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.TEXT) {
                sb.append(parser.getText());
            } else if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        return sb.toString().trim();
    }

    /**
     * Reads the element the parser stands on, ending on its end tag: xsi:nil gives null, child
     * elements give a SoapObject, text gives a String, nothing (or only white space) gives an
     * empty SoapObject.
     */
    private Object readValue(XmlPullParser parser, String objectName) throws IOException, XmlPullParserException {
        if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
            skip(parser);
            return null;
        }
        String type = parser.getAttributeValue(XSI, "type");
        if (objectName == null) {
            objectName = type == null ? "anyType" : type.substring(type.indexOf(':') + 1);
        }
        String namespace = parser.getNamespace();
        SoapObject so = null;
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (so == null) {
                    so = new SoapObject(namespace, objectName);
                }
                String childName = parser.getName();
                so.addProperty(childName, readValue(parser, null));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (so != null) {
            return so;
        }
        if (text.toString().trim().length() > 0) {
            return text.toString();
        }
        return new SoapObject(namespace, objectName);
    }
}
