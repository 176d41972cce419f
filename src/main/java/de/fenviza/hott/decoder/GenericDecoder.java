/*
 * Reads nothing after the header check, so the model keeps only its name, number and vendor.
 */
package de.fenviza.hott.decoder;

class GenericDecoder extends ReadOnlyDecoder {
	@Override
	protected final void decodeBody() {
	}
}
