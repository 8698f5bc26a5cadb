package it.dalvara.mosaiclibrary.model.W03Offer;

import java.io.Serializable;

/**
 * One option detail line of the offer.
 */
public class OptionDetail implements Serializable {
}
