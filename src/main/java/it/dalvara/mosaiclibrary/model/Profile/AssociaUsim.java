package it.dalvara.mosaiclibrary.model.Profile;

import java.io.Serializable;

/**
 * Quick link to the USIM association.
 */
public class AssociaUsim implements Serializable {
}
