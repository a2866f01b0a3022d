package com.ixnovex.investment;

/** Edits a progress record of the categories that JDBJ2 does not take, as JDBJ2 does. */
public class JDBJ extends JDBJ2 {
}
