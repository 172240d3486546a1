/*
 * Lists the A/B tests a model can name; it holds one entry.
 */
package ir.welvotra.android.core.abtest.domain.model

enum class TestName {
    TEST_SEARCH_BOX
}
