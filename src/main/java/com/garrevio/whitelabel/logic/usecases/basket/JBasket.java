/*
 * Models the basket JSON as public fields, with nested types for lines, delivery, billing, loyalty
 * points, coupon and surcharges. Field names double as JSON keys. JOptionValues is a map from
 * option id to an int array and carries its own Gson TypeAdapter. That adapter reads an object
 * whose keys are integer strings and whose values are arrays of numbers, and writes the same shape
 * back.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Keep public final class JBasket {
	public JLine[] lines;
	public JDeliveryInformation delivery;
	public JDeliveryDetails deliveryDetails;
	public JBillingDetails billingDetails;
	public int menuGroupId;
	public int store_id;
	public JLoyaltyPoints loyaltyPoints;
	public JCoupon coupon;
	public double cost_total;
	public double cost_subtotal;
	/**
	 * A single surcharge object with its own total and lines, unlike the gateway surcharges, which
	 * arrive as an array.
	 */
	public JSurcharge surcharges;
	public JPaymentGatewaySurcharge [] paymentGatewaySurcharges;

	//==============================================================================================
	// JBasket subtypes
	//==============================================================================================

	@Keep public static final class JLoyaltyPoints {
		public int accumulatedPoints;

		public int maximumPointsSpend;

		public int minimumPointSspend;

		public int loyaltyPoints;

		public double currencyToPointsRatio;

		public double pointsToCurrencyRatio;

		public double deductCost;

		public double minimumBasketValue;

		public String loyaltySystem;
	}

	@Keep public static final class JCoupon {
		public String code;
		public double deductCost;
		public String name;
	}

	@Keep public static final class JBillingDetails {
		public String firstName;
		public String lastName;
		public String telephone;
		public String email;
		public String addressLine1;
		public String addressLine2;
		public String town;
		public String postcode;
	}

	@Keep public static final class JDeliveryDetails {
		public String addressLine1;
		public String addressLine2;
		public String town;
		public String postcode;
	}

	@Keep public static final class JDeliveryInformation {
		public int build_time;
		public int delivery_time;
		public int delivery_available;
		public double delivery_min_spend;
		public double delivery_cost;
		public String delivery_name;
		public int deliveryDistanceMetres;
		public int for_delivery;
	}

	@Keep public static final class JLine {
		public int id;
		public int itemId;
		public int quantity;
		public String shortDescription;
		public String size;
		public String[] arrayDescription;
		public int sizeId;
		public double pricePaid;
		public double unitPrice;
		/**
		 * Its shape is handled by JOptionValuesTypeAdapter, not by plain field mapping.
		 */
		public JOptionValues optionValues;
		public boolean allowSubstitution;
		public boolean timeSaleRestriction;
	}

	/**
	 * Keys are option ids and values the chosen ints; extending HashMap lets the adapter return it
	 * directly as the field type.
	 */
	@Keep public static final class JOptionValues extends HashMap<Integer, int[]> {
		//==========================================================================================
		// Type adapter required to parse
		//==========================================================================================

		public static final class JOptionValuesTypeAdapter extends TypeAdapter<JOptionValues> {
			@Override public JOptionValues read(JsonReader in) throws IOException {
				return readValues(in);
			}

			@Override public void write(JsonWriter out, JOptionValues value) throws IOException {
				writeValues(out, value);
			}

			/**
			 * JSON null gives null; otherwise a map. For example, {"3":[1,2],"7":[]} reads as 3 to
			 * [1,2] and 7 to an empty array.
			 */
			public JOptionValues readValues(JsonReader reader) throws IOException {
				JOptionValues result = null;

				if (reader.peek() == JsonToken.NULL) {
					reader.nextNull();
				}
				else {
					// One scratch list is reused for every entry; 20 is only its starting
					// capacity, not a limit.
					final ArrayList<Integer> values = new ArrayList<>(20);

					result = new JBasket.JOptionValues();

					reader.beginObject();
					// END_OBJECT is checked before each entry, so an empty object {} gives an
					// empty map.
					while(reader.peek() != JsonToken.END_OBJECT) {
						// Without this clear, each key would also receive the values of every
						// earlier key.
						values.clear();

						// Keys must be decimal integers; anything else throws
						// NumberFormatException.
						int key = Integer.parseInt(reader.nextName());

						reader.beginArray();
						// Reading stops at the first non-number token, so a string or null inside
						// the array makes endArray throw instead of being skipped.
						while(reader.peek() == JsonToken.NUMBER) {
							values.add(reader.nextInt());
						}
						reader.endArray();

						final int N_VALUES = values.size();
						// Copies into a primitive array sized exactly to the values read, since
						// the list is cleared for the next key.
						final int[] valueArray = new int[N_VALUES];
						for(int i=0; i < N_VALUES; i++) {
							valueArray[i] = values.get(i);
						}

						// A key repeated in the JSON overwrites its earlier array.
						result.put(key, valueArray);
					}
					reader.endObject();
				}

				return result;
			}

			/**
			 * A null map is written as {}, which reads back as an empty map rather than null. A
			 * null array value throws NullPointerException in the loop.
			 */
			public void writeValues(JsonWriter writer, JOptionValues values) throws IOException {
				writer.beginObject();
				if (values != null) {
					for (Map.Entry<Integer, int[]> i : values.entrySet()) {
						// Written as a decimal string, so it reads back through Integer.parseInt.
						writer.name(String.valueOf(i.getKey()));

						writer.beginArray();
						for (int v : i.getValue()) {
							writer.value(v);
						}
						writer.endArray();
					}
				}
				writer.endObject();
			}
		}
	}

	@Keep public static final class JSurcharge {
		public double cost;
		/**
		 * Per-surcharge breakdown behind cost.
		 */
		public JSurchargeLine[] lines;
	}

	@Keep public static final class JSurchargeLine {
		public int type_id;
		public String name;
		public double cost;
		public boolean removed;
		public boolean can_remove;
	}

	@Keep public static final class JPaymentGatewaySurcharge {
		public String code;
		public String name;
		public double cost;
	}
}
