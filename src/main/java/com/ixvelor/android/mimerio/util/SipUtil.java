/*
 * Builds the text of SIP-style INVITE, BYE and ACK requests that carry XML message bodies, and
 * reads single element values back out of XML replies. The three builders share the static
 * Call-ID, so setCallID must run first or each request carries "Call-ID: null". Each builder
 * assembles the XML body, wraps it in a request line and headers sized by Content-Length, then
 * logs and returns the whole text.
 */
package com.ixvelor.android.mimerio.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SipUtil {
	/**
	 * Shared by every getEleByName call; its DOCTYPE setting is applied once, when the class
	 * loads.
	 */
	private static  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	/**
	 * Replaced with a fresh builder on every getEleByName call rather than reused.
	 */
	private static  DocumentBuilder builder;
	/**
	 * Written only by setCallID and read by all three message builders; null until setCallID first
	 * runs.
	 */
	private static  String CallID;

	static {
		// Refuse DOCTYPE declarations where the parser supports it, so no external entities are resolved
		try {
			// With this on, input containing a DOCTYPE fails to parse, so getEleByName returns
			// null for it; if the feature is rejected the exception is ignored and the parser
			// keeps its defaults.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
	}

	/**
	 * Splits the decimal digits after the third one and appends them to a fixed prefix: 1234567890
	 * gives the prefix plus "123-4567890". A value under three characters, such as 42, makes
	 * substring throw StringIndexOutOfBoundsException, and a negative value keeps its minus sign
	 * in the first part.
	 */
	public static void setCallID(long nowToID){
		final String perID=String.valueOf(nowToID);
		CallID="841511652-1539196"+perID.substring(0,3)+"-"+perID.substring(3);
	}
	public static String getCallID(){
		return CallID;
	}
	public static String startSip(String account, String md5password, String destId,
			String audioFormat, int bytes, int sampleRateInHz,String ipaddress, int port) {

		// destId needs at least 18 characters or substring throws; the first 18 become the PUID
		// and the rest the ChannelID, so a 20-character id ending in 01 gives ChannelID 01.
		String mpId = destId.substring(0, 18);
		String channelId = destId.substring(18, destId.length());
		String ip = ipaddress;
		int ports = port;
		final StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n");
		xml.append("<Message Version=\"1.0.1\">\r\n");
		xml.append("<IE_HEADER>\r\n"
				+ "<MessageType>MSG_VAU_CALL_START_REQ</MessageType>\r\n"
				+ "</IE_HEADER>\r\n");

		xml.append("<IE_USER_INFO>\r\n"
				+ "<UserName>"
				+ account
				+ "</UserName>\r\n"
				+ "<PassWord>"
				+ md5password
				+ "</PassWord>\r\n"
				+ "</IE_USER_INFO>\r\n");
		xml.append("<IE_CHANNEL>\r\n"
				+ "<PUID>"
				+ mpId
				+ "</PUID>\r\n"
				+ "<ChannelType>1</ChannelType>\r\n"
				+ "<ChannelID>"
				+ channelId
				+ "</ChannelID>\r\n"
				+ "</IE_CHANNEL>\r\n");
		xml.append("<IE_AUDIO_INFO>\r\n"
				+ "<AudioFormat>"
				+ audioFormat
				+ "</AudioFormat>\r\n"
				+ "<AudioVolume></AudioVolume>\r\n"
				+ "<Bandwidth></Bandwidth>\r\n"
				+ "<BitsPerSample>"
				+ bytes
				+ "</BitsPerSample>\r\n"
				+ "<SamplesPerSec>"
				+ sampleRateInHz
				+ "</SamplesPerSec>\r\n"
				+ "</IE_AUDIO_INFO>\r\n");
		// Address and Port go out empty; the ip and port arguments appear only in the SIP header
		// lines.
		xml.append("<IE_NETLINK>\r\n"
				+ "<DeviceType>MCU</DeviceType>\r\n"
				+ "<Address></Address>\r\n"
				+ "<Port></Port>\r\n"
				+ "<TransType>UDP</TransType>\r\n" + "</IE_NETLINK>\r\n");
		xml.append("</Message>\r\n");

		final StringBuilder sb = new StringBuilder();
		// The request line, Via, From and Contact all address account at ip and port, while To
		// addresses destId at the fixed host part 120000.
		sb.append("INVITE sip:" + account + "@" + ip + ":" + ports
				+ ";MSG_TYPE= MSG_VAU_CALL_START_REQ SIP/2.0\r\n");
		sb.append("Via: SIP/2.0/TCP " + ip + ":" + ports + ";branch=z9hG4bk241576964\r\n");
		sb.append("From: <" + "sip:" + account + "@" + ip + ":" + ports + ">\r\n");
		sb.append("To: <" + "sip:" + destId + "@120000>\r\n");
		sb.append("Call-ID: " + CallID + "\r\n");
		sb.append("CSeq: 1 INVITE\r\n");
		sb.append("Contact: <sip:" + account + "@" + ip + ":" + ports + ">\r\n");
		sb.append("Max-Forwards: 70\r\n");
		sb.append("User-Agent: Android\r\n");
		sb.append("Expires: 60\r\n");
		sb.append("Content-Type: txt/xml\r\n");
		// Content-Length is the body's String.length() character count, and the blank line after
		// it separates the headers from the XML body.
		sb.append("Content-Length: " + xml.toString().length() + "\r\n\r\n");
		sb.append(xml.toString());
		// The password is masked in the log output
		LogUtil.d("zzh", "startSip:" + sb.toString().replace("<PassWord>" + md5password + "</PassWord>",
				"<PassWord>***</PassWord>"));
		return sb.toString();

	}

	public static String stopSip(String account, String md5password, String destId, String ipaddress,
			 int port) {
		String mpId = destId.substring(0, 18);
		String channelId = destId.substring(18, destId.length());
		String ip = ipaddress;
		int ports = port;

		// The stop body carries only the message type and the channel split from destId, with no
		// user or audio sections.
		final StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n");
		xml.append("<Message Version=\"1.0.1\">\r\n");
		xml.append("<IE_HEADER>\r\n"
				+ "<MessageType>MSG_VAU_CALL_STOP_REQ</MessageType>\r\n"
				+ "</IE_HEADER>\r\n");
		xml.append("<IE_CHANNEL>\r\n"
				+ "<PUID>"
				+ mpId
				+ "</PUID>\r\n"
				+ "<ChannelType>1</ChannelType>\r\n"
				+ "<ChannelID>"
				+ channelId
				+ "</ChannelID>\r\n"
				+ "</IE_CHANNEL>\r\n");

		xml.append("</Message>\r\n");

		final StringBuilder sb = new StringBuilder();
		sb.append("BYE sip:" + account + "@" + ip + ":" + ports
				+ ";MSG_TYPE= MSG_VAU_CALL_STOP_REQ SIP/2.0\r\n");
		sb.append("Via: SIP/2.0/TCP " + ip + ":" + ports + ";branch=z9hG4bk241576964\r\n");
		sb.append("From: <" + "sip:" + account + "@" + ip + ":" + ports + ">\r\n");
		sb.append("To: <" + "sip:" + destId + "@120000>\r\n");
		sb.append("Call-ID: " + CallID + "\r\n");
		sb.append("CSeq: 1 BYE\r\n");
		sb.append("Contact: <sip:" + account + "@" + ip + ":" + ports + ">\r\n");
		sb.append("Max-Forwards: 70\r\n");
		sb.append("User-Agent: Android\r\n");
		sb.append("Expires: 60\r\n");
		sb.append("Content-Type: txt/xml\r\n");
		sb.append("Content-Length: " + xml.toString().length() + "\r\n\r\n");
		sb.append(xml.toString());
		// Unlike startSip this log is unmasked, since this body holds no password.
		LogUtil.d("zzh", "stopSip:" + sb.toString());
		return sb.toString();

	}

	public static String ackSip(String account, String md5password,String destId, String ipaddress,
			int port) {

		String ip = ipaddress;
		int ports = port;
		// The ACK body carries a fixed ErrorCode of 0 and needs no channel split; destId appears
		// only in the To header.
		final StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r\n");
		xml.append("<Message Version=\"1.0.1\">\r\n");
		xml.append("<IE_HEADER>\r\n"
				+ "<MessageType>MSG_VAU_AUDIO_ACK</MessageType>\r\n"
				+ "</IE_HEADER>\r\n");
		xml.append("<IE_RESULT>\r\n" 
				+ "<ErrorCode>0</ErrorCode>\r\n"
				+ "</IE_RESULT>\r\n");
		xml.append("</Message>\r\n");

		final StringBuilder sb = new StringBuilder();
		sb.append("ACK sip:" + account + "@" + ip + ":" + ports
				+ ";MSG_TYPE= MSG_VAU_AUDIO_ACK SIP/2.0\r\n");
		sb.append("Via: SIP/2.0/TCP " + ip + ":" + ports + ";branch=z9hG4bk241576964\r\n");
		sb.append("From: <" + "sip:" + account + "@" + ip + ":" + ports + ">\r\n");
		sb.append("To: <" + "sip:" + destId + "@120000>\r\n");
		sb.append("Call-ID: " + CallID + "\r\n");
		sb.append("CSeq: 1 ACK\r\n");
		sb.append("Contact: <sip:" + account + "@" + ip + ":" + ports + ">\r\n");
		sb.append("Max-Forwards: 70\r\n");
		sb.append("User-Agent: Android\r\n");
		sb.append("Expires: 60\r\n");
		sb.append("Content-Type: txt/xml\r\n");
		sb.append("Content-Length: " + xml.toString().length() + "\r\n\r\n");
		sb.append(xml.toString());
		LogUtil.d("zzh", "ackSip:" + sb.toString());
		return sb.toString();

	}

	/**
	 * Returns the first child node's value of the first element named name anywhere below the
	 * root. If that child is itself an element its node value is null. Null also comes back when
	 * nothing matches, the element is empty, or parsing fails.
	 */
	public static String getEleByName(String xml, String name) {
		String value = null;
		try {
			builder = factory.newDocumentBuilder();
			Document document = builder.parse(new ByteArrayInputStream(xml
					.getBytes()));
			Element ele = document.getDocumentElement();
			NodeList nodeList = ele.getElementsByTagName(name);
			if (nodeList.getLength() >= 1) {
				Node node = nodeList.item(0);
				Node child = node.getChildNodes().item(0);
				if (child != null) {
					value = child.getNodeValue();
				}

				// Logged whenever a match exists, even if its value is null.
				LogUtil.d("zzh", name + " :" + value);
			}
		} catch (ParserConfigurationException e) {
			// Parse and I/O failures are printed and swallowed, so callers see them only as a null
			// result.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;

	}
	public static String getRTP(){
		
		return "";
		
	}
}
