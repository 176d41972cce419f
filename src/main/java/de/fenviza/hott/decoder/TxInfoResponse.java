/*
 * Parses the transmitter info reply into its fields and formats them for display through localized
 * message templates. The fields hold their defaults (zero or null) until parse runs, so describe
 * and the getters are only meaningful after it.
 */
package de.fenviza.hott.decoder;

import gde.mdl.messages.Messages;
import gde.model.enums.TransmitterType;

import java.io.IOException;

/** Transmitter info */
public final class TxInfoResponse extends TxResponse {
	private int appVersion;
	private int memoryVersion;
	private String name;
	private String vendor;
	private TransmitterType transmitterType;
	private int year;

	public TxInfoResponse(QueryTxInfoCommand cmd) {
	}

	@Override
	protected final String describe() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format(Messages.getString("QueryTxInfo.transmitterType"), transmitterType)); //$NON-NLS-1$
		sb.append(String.format(Messages.getString("QueryTxInfo.appVersion"), appVersion)); //$NON-NLS-1$
		sb.append(String.format(Messages.getString("QueryTxInfo.MemeoryVersion"), memoryVersion)); //$NON-NLS-1$
		sb.append(String.format(Messages.getString("QueryTxInfo.Year"), year)); //$NON-NLS-1$
		sb.append(String.format(Messages.getString("QueryTxInfo.Name"), name)); //$NON-NLS-1$
		sb.append(String.format(Messages.getString("QueryTxInfo.Vendor"), vendor)); //$NON-NLS-1$
		return sb.toString();
	}

	public final int getAppVersion() {
		return appVersion;
	}

	public final int getMemoryVersion() {
		return memoryVersion;
	}

	public final String getName() {
		return name;
	}

	public final TransmitterType getTransmitterType() {
		return transmitterType;
	}

	public final String getVendor() {
		return vendor;
	}

	public final int getYear() {
		return year;
	}

	@Override
	public final void parse(byte[] b) throws IOException {
		// The base parse runs first, then the same bytes are read again from offset 0.
		super.parse(b);

		ByteReader br = new ByteReader(b);

		// Decode payload data
		transmitterType = TransmitterType.forProductCode((int) br.readUnsignedInt());
		appVersion = (int) br.readUnsignedInt();
		br.skip(4); // int unknown1
		year = (int) br.readUnsignedInt();
		// Both text fields are fixed at 16 bytes and trimmed, so padding does not reach the stored
		// name or vendor.
		name = br.readString(16).trim(); // char name[16]
		vendor = br.readString(16).trim(); // char vendor[16]
		br.skip(1); // byte unknown2
		memoryVersion = (int) br.readUnsignedInt();
	}
}
