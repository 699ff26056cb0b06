// Stand-in for MoEngage's UserGender (R8 name f).
package com.moengage.core.model;

public enum f { MALE, FEMALE, OTHER }
