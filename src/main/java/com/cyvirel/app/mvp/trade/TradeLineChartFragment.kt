/*
 * Draws a line chart from a TradeDataSetModel passed in the arguments, adding alternating vertical
 * bands and labelled horizontal lines. initViews binds the views and reads the model, then posts
 * the chart setup so it runs after layout, when the chart width needed for band widths is known.
 * The data is set first, and then both axes are configured from the model's minimum and maximum.
 * The minimum, maximum, values and both line counts are unwrapped with !!, so each must be
 * present.
 */
package com.cyvirel.app.mvp.trade

import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.cyvirel.app.fragments.ApBaseFragment
import com.cyvirel.app.mvp.trade.model.TradeDataSetModel
import com.dorlerio.aspardproject.app.R
import d.f.a.a.d.g_2
import d.f.a.a.e.k_2
import d.f.a.a.e.l_2
import d.f.a.a.h.b.f_2
import modules.app.core.util.FontManager
import core.shared.base.widget.chart.ChartLimitLine
import a.a.b.a.a.ImageHelper

class TradeLineChartFragment : ApBaseFragment() {


    private lateinit var tradeDataSetModel: TradeDataSetModel
    private lateinit var mChart: LineChart

    private lateinit var tvChartDesc: TextView

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        mChart = view!!.findViewById(R.id.trade_line_chart)
        tvChartDesc = view.findViewById(R.id.trade_line_chart_desc)
        FontManager.applyFont(view.findViewById(R.id.trade_line_chart_parent))
        // Throws if the argument is missing, so the fragment is expected to be created through
        // newInstance.
        tradeDataSetModel = requireArguments().getParcelable<TradeDataSetModel>(TRADE_DATA_SET_KEY)!!

        mChart.setNoDataText("")
        // Posted so mChart.width is measured before setupXAxis divides it; isAdded skips the work
        // if the fragment was removed before the post runs.
        mChart.post {
            if(isAdded) {
                updateLineData()
                val minimum = tradeDataSetModel.minimum!!
                val maximum = tradeDataSetModel.maximum!!
                // This 18 dp margin is subtracted at both ends of the chart width when sizing the
                // bands.
                setupXAxis(minimum, maximum, FontManager.dpToPx(requireActivity(), 18).toFloat())
                setupRightAxis(minimum, maximum)
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_trade_line_chart
    }

    private fun setupXAxis(minimum: Int, maximum: Int, leftMargin: Float) {
        val xAxis = mChart.F()
        // Clearing first keeps repeated setup from stacking duplicate lines.
        xAxis.z.clear()
        xAxis.u = false
        xAxis.a(false)
        xAxis.b(false)
        xAxis.a(maximum.toFloat())
        xAxis.b(minimum.toFloat())
        xAxis.d_4 = FontManager.getTypeface()
        xAxis.h = ContextCompat.getColor(requireActivity(), android.R.color.transparent)
        xAxis.j = ContextCompat.getColor(requireActivity(), android.R.color.transparent)

        val verticalLineCount = tradeDataSetModel.verticalLineCount!!

        // Example: a 1000 px chart with a 54 px margin leaves 892 px, so 8 lines give bands 111.5
        // px wide.
        val width = mChart.width - 2 * leftMargin

        val dis = width / verticalLineCount

        // Example: minimum 0, maximum 100 and 8 lines give disValue = 12.5.
        val disValue = (maximum - minimum).toFloat() / verticalLineCount



        for (i in 0 until  verticalLineCount) {
            // Only odd indexes get a band, so stripes alternate. Each is centred at minimum +
            // disValue/2 + i*disValue; for i = 1 with minimum 0 and disValue 12.5 that is 18.75.
            if (i % 2 == 1) {
                val vlineInterval = ChartLimitLine(minimum + disValue / 2f + i * disValue)
                vlineInterval.bandWidth = dis
                vlineInterval.i = ContextCompat.getColor(requireActivity(), R.color.trade_vertical_gray_color)
                mChart.F().z.add(vlineInterval)
            }
        }

    }

    private fun setupRightAxis(minimum: Int, maximum: Int) {
        val axis = mChart.S()
        axis.z.clear()
        axis.u = false
        axis.a(false)
        axis.b(false)
        axis.J = false
        axis.a(maximum.toFloat())
        axis.b(minimum.toFloat())
        axis.d_4 = FontManager.getTypeface()
        axis.Q = d.f.a.a.d.i_2.b_2.OUTSIDE_CHART

        // Entries for the minimum and the maximum, each with an empty string, are added alongside
        // the labelled lines below.
        val basePrice = g_2(minimum.toFloat(), "")
        basePrice.a(1.5f)
        basePrice.i = ContextCompat.getColor(requireActivity(), R.color.dark_gray)
        axis.z.add(basePrice)

        val maxPrice = g_2(maximum.toFloat(), "")
        maxPrice.a(1.5f)
        maxPrice.i = ContextCompat.getColor(requireActivity(), R.color.accent)
        axis.z.add(maxPrice)


        val horizontalLineCount = tradeDataSetModel.horizontalLineCount!!
        // Integer division: minimum 0, maximum 100 and 3 lines give a step of 33, so labels sit at
        // 0, 33 and 66. A count of zero throws ArithmeticException.
        val horizontalPriceDis = (maximum - minimum) / horizontalLineCount

        for (i in 0 until horizontalLineCount) {
            val value = minimum + i * horizontalPriceDis
            // Each label is the integer value passed to ImageHelper.formatNumber as its decimal
            // string.
            val label = ChartLimitLine(value.toFloat(), ImageHelper.formatNumber(value.toString()))
            label.a(1F)
            label.i = ContextCompat.getColor(requireActivity(), R.color.gray)
            label.d_4 = FontManager.getTypeface()
            mChart.S().z.add(label)
        }

    }


    private fun updateLineData() {
        if (isAdded) {

            //创建数据集
            val entries = (0..tradeDataSetModel.values!!.size - 1).map {
                val value = tradeDataSetModel.values!![it].toInt().toFloat()
                Entry(it.toFloat(), value, ContextCompat.getDrawable(requireActivity(), R.drawable.ic_about_us))
            }

            val set = l_2(entries, null)
            set.g = FontManager.getTypeface()
            set.m = false
            val chartLineColor: Int = requireActivity().let { ContextCompat.getColor(it, R.color.trade_dark_chart) }
            // The color list is created if absent and then reduced to the single chart line color.
            if (set.a == null) {
                set.a = ArrayList()
            }
            set.a.clear()
            set.a.add(chartLineColor)
            set.D = d.f.a.a.k.j_2.a(2f)
            set.O = false
            set.N = false
            set.o = d.f.a.a.k.j_2.a(0f)
            set.E = true
            set.j = 1f
            set.i = 15f
            set.A = requireActivity().let { ContextCompat.getColor(it, R.color.trade_blue_chart) }
            set.B = null
            set.C = 50


            set.w = false
            set.x = false

            val dataSets = ArrayList<f_2>()
            dataSets.add(set)

            val data = k_2(dataSets)
            mChart.setData(data)
        }
    }

    companion object {
        /**
         * Key shared by newInstance, which stores the model, and initViews, which reads it.
         */
        private val TRADE_DATA_SET_KEY = "dataSet"

        /**
         * The model is stored as a Parcelable, which initViews reads back with requireArguments.
         */
        fun newInstance(tradeDataSetModel: TradeDataSetModel): TradeLineChartFragment {
            val tradeLineChartFragment = TradeLineChartFragment()
            val arguments = Bundle()
            arguments.putParcelable(TRADE_DATA_SET_KEY, tradeDataSetModel)
            tradeLineChartFragment.arguments = arguments
            return tradeLineChartFragment
        }
    }
}
