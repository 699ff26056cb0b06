package com.alvorio.dailyhoroscope.phaseII.views.activity

/** A product entry of the shop lists (ProductDetails.productList, CartActivity.products). */
class Product
