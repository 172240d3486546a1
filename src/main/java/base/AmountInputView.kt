package base

/**
 * Marks a page that takes the soft keyboard's input for its form; it adds no members of its own
 * (the older flight search form implements it).
 */
interface AmountInputView
