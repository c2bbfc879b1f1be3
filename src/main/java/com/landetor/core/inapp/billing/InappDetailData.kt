package com.landetor.core.inapp.billing

/**
 * What Play tells of one product: [price] as shown to the user, [revenue] as "4.99",
 * [currency] as its ISO code and [revenueValue] in micros (4_990_000).
 */
data class InappDetailData(
    val subsId: String,
    var price: String,
    var revenue: String,
    var currency: String,
    var revenueValue: Long
)
