package it.dalvara.mosaiclibrary.model.W03Offer;

import java.io.Serializable;

/**
 * Commercial push message of the offer.
 */
public class PushCommerciale implements Serializable {
}
