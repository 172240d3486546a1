package pospay

/**
 * The POS payment service the POS registration view model is handed. Its callers use no member of
 * it.
 */
interface PosPayService
