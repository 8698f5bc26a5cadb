package it.dalvara.mosaiclibrary.model.W03Offer;

import java.io.Serializable;

/**
 * Troubleshooting link of the offer.
 */
public class TroubleShooting implements Serializable {
}
