/*
 * Stand-in for the outside library ksoap2-android (org.ksoap2), written for this app.
 * Only the members the app calls are here: an element with a namespace, a name and ordered
 * named properties. In a reply a leaf element's property is its text (a String), a nested
 * element is a SoapObject, an empty element is an empty SoapObject named "anyType" (whose
 * toString is "anyType{}"), and an xsi:nil element is null.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject extends AttributeContainer {

    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<String>();
    final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /** Adds a nested object under its own name. */
    public SoapObject addSoapObject(SoapObject soapObject) {
        return addProperty(soapObject.name, soapObject);
    }

    public int getPropertyCount() {
        return propertyValues.size();
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    /** The first property with this name; null when there is none. */
    public Object getProperty(String name) {
        // Unlike ksoap2, whose getProperty(String) throws "illegal property" for an unknown name,
        // this stub returns null.
        int i = propertyNames.indexOf(name);
        return i < 0 ? null : propertyValues.get(i);
    }

    public boolean hasProperty(String name) {
        return propertyNames.indexOf(name) >= 0;
    }

    /** The property's text; throws when there is no such property. */
    public String getPropertyAsString(String name) {
        Object value = getProperty(required(name));
        return value == null ? null : value.toString();
    }

    /** The property, or null when there is none. */
    public Object getPropertySafely(String name) {
        return getProperty(name);
    }

    /** The property's text; "" when there is none or it is nil. */
    public String getPropertySafelyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? "" : value.toString();
    }

    /** The primitive value; "" for a nested (or empty) element; null when there is none. */
    public Object getPrimitiveProperty(String name) {
        int i = propertyNames.indexOf(name);
        if (i < 0) {
            return null;
        }
        Object value = propertyValues.get(i);
        return value instanceof SoapObject ? "" : value;
    }

    /** The primitive value as text; "" for a nested (or empty) element; throws when absent. */
    public String getPrimitivePropertyAsString(String name) {
        Object value = getProperty(required(name));
        return value == null || value instanceof SoapObject ? "" : value.toString();
    }

    private int required(String name) {
        int i = propertyNames.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(name)).append('{');
        for (int i = 0; i < propertyValues.size(); i++) {
            sb.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
