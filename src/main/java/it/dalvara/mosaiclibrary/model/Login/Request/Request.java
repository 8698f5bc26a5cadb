/*
 * Holds the msisdn and password of a SOAP login and writes the request envelope by hand in toXml.
 * The setters must be called before toXml for the values to appear. toXml repeats the envelope
 * namespaces from the annotations in its own text.
 */
package it.dalvara.mosaiclibrary.model.Login.Request;

import static it.dalvara.mosaiclibrary.model.ThresholdsAlertModify.Request.Request.escapeXml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

@NamespaceList({
        @Namespace(prefix = "soapenv", reference = "http://schemas.xmlsoap.org/soap/envelope/"),
        @Namespace(prefix = "cred", reference = "http://credential.service.selfcareapi.ericsson.com/")
})
@Root(name = "soapenv:Envelope")
public class Request {

    String msisdn;
    String password;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    // Builds the login envelope as a string, with the prefixes of the NamespaceList above.
    public String toXml(){
        // Only msisdn and password vary; both go through escapeXml, shared with the
        // ThresholdsAlertModify request. Everything else is fixed text.
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cred=\"http://credential.service.selfcareapi.ericsson.com/\">" +
                "<soapenv:Header/>" +
                "<soapenv:Body>" +
                "<cred:login>" +
                "<msisdn>" + escapeXml(msisdn) + "</msisdn>" +
                "<password>" + escapeXml(password) + "</password>" +
                "</cred:login>" +
                "</soapenv:Body>" +
                "</soapenv:Envelope>";
    }
}
