/*
 * Final GenericDecoder subclass that declares no members and inherits everything.
 */
package de.fenviza.hott.decoder;

final class PlainTransmitterOne extends GenericDecoder {
}
