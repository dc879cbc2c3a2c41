/*
 * Stand-in for the outside library ksoap2-android (org.ksoap2), written for this app.
 * The app only uses this type as the base of SoapObject (instanceof, casts, parameters).
 */
package org.ksoap2.serialization;

public class AttributeContainer {
}
