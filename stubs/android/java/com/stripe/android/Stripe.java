// Stand-in for the Stripe Android SDK's Stripe client (com.stripe:stripe-android), which can't be had
// here because it posts cards to Stripe's servers. The SDK's Card, Token and TokenCallback stay real.
// createToken validates the card locally with the SDK's Card model and, when valid, issues a Token
// with a local "tok_" id (the card's last 4 digits plus a random part); an invalid card or a missing
// publishable key gets an error. The callback always runs on the main thread.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.security.SecureRandom;
import java.util.Date;

/**
 * Holds no state: the context is checked for null and then dropped, whereas the SDK client keeps
 * it.
 */
public class Stripe {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public Stripe(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
    }

    public void createToken(final Card card, final String publishableKey, final TokenCallback callback) {
        if (card == null || callback == null) {
            throw new RuntimeException("Required Parameter: 'card' and 'callback' are required to create a token");
        }
        final Exception error = check(card, publishableKey);
        final Token token = error == null ? issue(card) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(token);
                }
            }
        });
    }

    private static Exception check(Card card, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            return new AuthenticationException("No publishable key was given for the card payment.", null, 401);
        }
        if (!card.validateNumber()) {
            return cardError("The card number is not valid.", "invalid_number", "number");
        }
        if (!card.validateExpMonth()) {
            return cardError("The card's expiry month is not valid.", "invalid_expiry_month", "exp_month");
        }
        if (!card.validateExpiryDate()) {
            return cardError("The card's expiry date is not valid or has passed.", "invalid_expiry_year", "exp_year");
        }
        if (!card.validateCVC()) {
            return cardError("The card's security code is not valid.", "invalid_cvc", "cvc");
        }
        if (!card.validateCard()) {
            return cardError("The card details are not valid.", "invalid_card", null);
        }
        return null;
    }

    private static CardException cardError(String message, String code, String param) {
        return new CardException(message, null, code, param, null, null, 402, null);
    }

    /** A token that carries the card's public details only (no number, no CVC). */
    private static Token issue(Card card) {
        String last4 = card.getLast4();
        StringBuilder id = new StringBuilder("tok_").append(last4 != null ? last4 : "");
        for (int i = 0; i < 20; i++) {
            id.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        Card publicCard = new Card.Builder(null, card.getExpMonth(), card.getExpYear(), null)
                .last4(last4)
                .brand(card.getBrand())
                .name(card.getName())
                .build();
        // The livemode and used flags are fixed to false here, whereas the SDK takes them from
        // Stripe's reply.
        return new Token(id.toString(), false, new Date(), Boolean.FALSE, publicCard);
    }
}
