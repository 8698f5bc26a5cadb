/*
 * Builds the SOAP envelope for an alert-status change by concatenating a fixed template in toXml
 * rather than through Simple XML serialization. Callers set msisdn and alertStatus and then call
 * toXml. The annotations declare the same two namespaces that the template writes literally.
 */
package it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Request;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "aler", reference = "http://alert.service.selfcareapi.ericsson.com/")
})
@Root(name = "soapenv:Envelope")
public class Request {


    // These fields carry no Simple XML element annotations, so they reach the XML only through
    // toXml.
    String msisdn;
    boolean alertStatus;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public boolean isAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(boolean alertStatus) {
        this.alertStatus = alertStatus;
    }

    // With msisdn 123 and alertStatus true, the body reads
    // <aler:modifyAlertStatus><msisdn>123</msisdn><alertStatus>true</alertStatus></aler:modifyAlertStatus>.
    // If msisdn is null, escapeXml returns null and string concatenation writes the text null.
    public String toXml(){
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:aler=\"http://alert.service.selfcareapi.ericsson.com/\">" +
                "<soapenv:Header/>" +
                "<soapenv:Body>" +
                "<aler:modifyAlertStatus>" +
                "<msisdn>" + escapeXml(getMsisdn()) + "</msisdn>" +
                "<alertStatus>" + isAlertStatus() +"</alertStatus>" +
                "</aler:modifyAlertStatus>" +
                "</soapenv:Body>" +
                "</soapenv:Envelope>";
    }

    // Escapes XML special characters; null is passed through unchanged.
    public static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // & must be replaced first, or the & of entities added later is escaped again. For
        // example, "<" would become "&amp;lt;".
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
