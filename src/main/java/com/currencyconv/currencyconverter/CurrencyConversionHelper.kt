package com.currencyconv.currencyconverter

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Converts store prices to US dollars with a fixed table of exchange rates.
 */
@Singleton
class CurrencyConversionHelper @Inject constructor() {

    /**
     * [revenue] in [currency] (an ISO 4217 code) as US dollars, in the same unit (micros stay
     * micros). A currency missing from the table counts as no revenue.
     */
    fun GetRevenueInUSD(currency: String, revenue: Double): Double {
        val perDollar = UNITS_PER_US_DOLLAR[currency]
        if (perDollar == null) {
            Timber.e("No exchange rate for $currency")
            return 0.0
        }
        return revenue / perDollar
    }

    companion object {
        /** Units of each currency that one US dollar buys. */
        private val UNITS_PER_US_DOLLAR = mapOf(
            "USD" to 1.0,
            "EUR" to 0.92,
            "GBP" to 0.79,
            "CHF" to 0.89,
            "CAD" to 1.37,
            "AUD" to 1.51,
            "JPY" to 157.0,
            "INR" to 83.5,
            "BRL" to 5.4,
            "MXN" to 18.3,
            "RUB" to 88.0,
            "TRY" to 32.5,
            "PLN" to 3.95,
            "RSD" to 108.0
        )
    }
}
