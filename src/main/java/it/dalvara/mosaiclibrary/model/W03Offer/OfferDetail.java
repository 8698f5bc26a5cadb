package it.dalvara.mosaiclibrary.model.W03Offer;

import java.io.Serializable;

/**
 * One detail line of the offer.
 */
public class OfferDetail implements Serializable {
}
