/*
 * Sends one SOAP 1.1 call through ksoap2 for an operation that a subclass defines, optionally with
 * an authentication header, and passes the reply or the failure back to that subclass. Subclasses
 * supply the request body, endpoint URL and credentials. The request method runs the call on the
 * calling thread, hands the raw reply text to xml and the parsed reply to response, and sends
 * failures to error. Callers call setListener and then request: the lock taken in setListener is
 * released only when request ends.
 */
package com.mimerio.soap.base;

import android.text.TextUtils;

import com.ixvelor.android.mimerio.util.Util;
import com.mimerio.soap.listener.SoapListener;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractSoap {
	protected static final String	TARGET_NAMESPACE		= "http://webservices.provider.example";

	protected String				wsdl;
	private static final int		DEFAULT_TIMEOUT			= 20 * 1000;
	/**
	 * Milliseconds (20 * 1000 is 20 seconds). Request resets this to the default when it ends, so
	 * a value set through setTimeOut applies only to the next call.
	 */
	private int						timeOut					= DEFAULT_TIMEOUT;

	protected SoapListener			listener;
	/**
	 * Held from setListener until request ends, so that a second caller of the same operation
	 * waits instead of replacing the listener and the request data of the one in progress.
	 */
	private final ReentrantLock		callLock				= new ReentrantLock();

	protected AbstractSoap() {
	}

	protected AbstractSoap(SoapListener soapListener) {
		this.listener = soapListener;
	}

	/**
	 * Returns one AuthenticationToken header holding Username, then IMSI only when getImsi is
	 * non-empty, then Password, in that order.
	 */
	private Element[] buildAuthHeader() {
		Element header = new Element();
		header.setName("AuthenticationToken");
		Element UsernameElement, PasswordElement, IMSIElement;

		UsernameElement = new Element();
		UsernameElement.setName("Username");
		UsernameElement.addChild(Node.TEXT, getAccount());
		header.addChild(Node.ELEMENT, UsernameElement);

		if (Util.isNotEmpty(getImsi())) {
			IMSIElement = new Element();
			IMSIElement.setName("IMSI");
			IMSIElement.addChild(Node.TEXT, getImsi());
			header.addChild(Node.ELEMENT, IMSIElement);
		}
		PasswordElement = new Element();
		PasswordElement.setName("Password");
		PasswordElement.addChild(Node.TEXT, getPassword());
		header.addChild(Node.ELEMENT, PasswordElement);
		return new Element[] { header };
	}

	/**
	 * When addhand is true, the request carries the authentication header; otherwise the envelope
	 * has no header.
	 */
	public void request(boolean addhand) {
		try {
			boolean getData = false;
			try {
				listener.startRequest();
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				// Makes ksoap2 encode the body in the form that .NET services expect.
				envelope.dotNet = true;
				if (addhand)
					envelope.headerOut = buildAuthHeader();

				envelope.setOutputSoapObject(getSoapObject());
				HttpTransportSE transport = new HttpTransportSE(getWsdlUrl(), getTimeOut());
				transport.debug = true;

				// Passes no SOAPAction. The endpoint is taken only from getWsdlUrl.
				transport.call(null, envelope);
				// Marks that the transport call returned, so a later unexpected exception is
				// reported as code 5 rather than 6.
				getData = true;
				Object result = envelope.getResponse();
				if (result != null) {
					// The reply text reaches xml even when the reply then goes to error instead of
					// response.
					xml(result.toString());
				}
				if (result instanceof AttributeContainer) {
					response((AttributeContainer) result);
				} else {
					error(1, "服务器链接失败", null);
				}
			} catch (SoapFault e) {
				error(2, e.faultstring, e);
			} catch (IOException e) {
				error(3, "服务器链接失败", e);
			} catch (XmlPullParserException e) {
				error(4, "服务器链接失败", e);
			} catch (Exception e) {
				if (getData)
					error(5, "服务器链接失败", e);
				else
					error(6, "服务器链接失败", e);
			}
		} finally {
			timeOut = DEFAULT_TIMEOUT;
			// Releases the lock taken in setListener, letting a waiting caller proceed.
			callLock.unlock();
		}
	}

	protected boolean isTrue(String value) {
		// Only the exact string "1" counts as true; null, empty or any other value gives false.
		return !TextUtils.isEmpty(value) && value.equals("1");
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	/** Every call is followed by request on the same thread, which releases the operation. */
	public void setListener(SoapListener listener) {
		// Blocks while another caller's operation is still running.
		callLock.lock();
		this.listener = listener;
	}

	public abstract SoapObject getSoapObject();

	public abstract String getCmd();

	public abstract void response(AttributeContainer response);

	public abstract String getWsdlUrl();

	public abstract void xml(String xml);

	public abstract String getImsi();

	public abstract String getAccount();

	public abstract String getPassword();

	/**
	 * Codes: 1 means the reply is null or not an AttributeContainer, 2 a SOAP fault with the
	 * server's fault string, 3 an I/O failure, 4 an XML parse failure, and 5 or 6 any other
	 * exception after or before the transport call returned.
	 */
	public abstract void error(int errorCode, String tip, Throwable e);
}
