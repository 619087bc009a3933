// Part of the backend stand-in (a small replacement for the app's server, which can't be had here).
package com.garrevio.backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** The stand-in's data file (/backend-data.json), parsed as is; members and coupons change later. */
final class Data {
    String apiPath;
    int minAndroidAppVersion;
    double[] imageScales;
    int defaultMenuGroupId;
    JsonObject business;
    Loyalty loyalty;
    List<Store> stores;
    Map<String, double[]> postcodes;
    List<Category> categories;
    List<Item> items;
    List<Coupon> coupons;
    List<Surcharge> surcharges;
    JsonObject gallery;
    JsonObject style;
    List<Member> members;
    List<SeedOrder> pastOrders;

    static Data load(Gson gson) {
        try (Reader r = new InputStreamReader(Data.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            return gson.fromJson(r, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /backend-data.json", e);
        }
    }

    static final class Loyalty {
        String loyaltySystem;
        double currencyToPointsRatio, pointsToCurrencyRatio, minimumBasketValue;
        int maximumPointsSpend, minimumPointSspend;
    }

    /** A store: wire fields used in computations, plus display-only wire fields in profile. */
    static final class Store {
        int id;
        String name, postcode, currencyCode, currencyCharSymbol, distance_display_metric;
        double latitude, longitude;
        int menu_group_id;
        boolean active, has_deliveries, has_collections;
        JsonObject profile;
        int buildTimeMins, deliveryTimeMins;
        double deliveryRadiusKm, deliveryMinSpend;
        String deliveryName;
        Band[] deliveryBands;
        Map<String, Double> gatewaySurcharges;   // accepted gateways and their surcharge
        int[] restrictedSale;                    // minutes from the anchor: start, end
        List<Day> days;
    }

    static final class Band { double maxKm, cost; }

    /** A timetable day: offsets in minutes from the anchor (plus day * 1440). */
    static final class Day {
        int day;
        String holiday;
        int[][] collection, delivery;
    }

    static final class Category {
        int id, parentId;
        String name, app_image;
        boolean gridMode;
        JsonObject bannerData;
        int[] menuGroups;
    }

    /** A menu item; field names are the wire names, categoryId is the stand-in's own. */
    static final class Item {
        int categoryId;
        int id;
        String name, description, appImage, appGridImage;
        boolean quickAdd, variablePrice, timeSaleRestriction, isPizza, allowSubstitution;
        double price, menuPrice;
        int age_restriction_years_old;
        Size[] sizes;
        Option[] options;

        Size size(int sizeId) {
            if (sizes != null) for (Size s : sizes) if (s.id == sizeId) return s;
            return null;
        }

        Option option(int optionId) {
            if (options != null) for (Option o : options) if (o.id == optionId) return o;
            return null;
        }
    }

    static final class Size { int id; String name; double price; }

    static final class Option {
        int id, instances, minSelected, extraCostInstancesThreshold;
        String name, placeholder;
        Value[] values;
        int[] dependencies;
        boolean displayAsGrid, mutuallyExclusive;

        Value value(int valueId) {
            for (Value v : values) if (v.id == valueId) return v;
            return null;
        }
    }

    static final class Value {
        int id;
        String name;
        double extraCost;
        SizeCost[] extraSizeCosts;

        double cost(int sizeId) {
            if (extraSizeCosts != null) for (SizeCost c : extraSizeCosts) if (c.sizeId == sizeId) return c.extraCost;
            return extraCost;
        }
    }

    static final class SizeCost { int sizeId; double extraCost; }

    static final class Coupon {
        String code, name;
        double percent, amount, minSpend;
        int expiresInDays;
        boolean collectionOnly, oncePerDevice;
        int[] itemIds;
        Integer redemptionsLeft;
        List<String> usedByDevices;
    }

    static final class Surcharge {
        int type_id;
        String name;
        double cost;
        boolean can_remove, deliveryOnly;
    }

    static final class Member {
        String email, password;
        int points;
        JsonObject billingDetails;
    }

    static final class SeedOrder {
        int businessOrderId, storeId, daysAgo;
        String email, paymentGateway, status, requestedTime;
        boolean forDelivery;
        List<SeedLine> lines;
    }

    static final class SeedLine {
        int itemId, sizeId, quantity;
        Map<Integer, int[]> options;
    }
}
