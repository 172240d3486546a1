/*
 * Turns protocol card-usage codes 1, 2 and 3 into bit flags and merges a list of them into one
 * persisted mask.
 */
package com.cyvirel.app.models.persistent;

import java.util.List;

/**
 * Indicates card usage types
 */
public enum CardUsageType {
	/**
	 * Normal card
	 */
	NORMAL(1, 0x00),
	NFC(2, 0x02),
	PINLESS(3, 0x0C);

	private final long protocolId;
	private final long persistId;

	CardUsageType(long protocolId, long persistId) {
		this.protocolId = protocolId;
		this.persistId = persistId;
	}

	public long getProtocolId() {
		return protocolId;
	}

	/**
	 * ORs the flag of each recognised code into one mask, so [2, 3] gives 0x00 | 0x02 | 0x0C =
	 * 0x0E; a null list, null items and codes other than 1 to 3 add nothing, and code 1 adds
	 * nothing because its flag is 0.
	 */
	public static long fromProtocol(List<Integer> useFor) {
		long result = NORMAL.persistId;
		if (useFor != null) {
			for (Integer rItem : useFor) {
				if (rItem != null) {
					switch (rItem) {
					case 1:
						result |= NORMAL.persistId;
						break;
					case 2:
						result |= NFC.persistId;
						break;
					case 3:
						result |= PINLESS.persistId;
						break;
					}
				}
			}
		}
		return result;
	}
}
