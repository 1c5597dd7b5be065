/*
 * Binds wallet history rows for one of three record kinds, chosen once by the constructor's
 * viewType: income entries, book-coin entries or commission entries. onCreateViewHolder inflates
 * the matching binding and holder. onBindViewHolder casts the item at the position to the matching
 * model and writes its title, signed amount and time into the row. items must be assigned before
 * the list is laid out, and every element must be that kind's model type or null. Non-negative or
 * earned amounts get a plus sign and the bonus red color, while negative or spent amounts use the
 * theme's primary text color.
 */
package app.wallet.history

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ThemeManager
import app.util.DateUtils
import color.ColorResolver
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlItemCommissionRecordBinding
import com.teltavik.reader.databinding.BlItemHistoryCoinsBinding
import com.teltavik.reader.databinding.BlItemIncomeListBinding
import com.teltavik.reader.libraries.account.response.BlHistoryDuration
import com.teltavik.reader.libraries.account.response.BlMiHistoryBookCoins
import com.teltavik.reader.libraries.account.response.BlTYCommission
import java.text.SimpleDateFormat
import java.util.Date
import log.LogBuilder
import price.PriceUtils
import theme.ThemeColors
import time.TimeUtil

// viewType 0: income records, 1: coin history, otherwise: commission records
class RecordAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * All kinds share this list. A null entry is counted, but binding leaves its row views
     * untouched, so a recycled row keeps the previous row's text.
     */
    lateinit var items: ArrayList<Any?>

    /**
     * Every branch returns items.size, so the count is the same for every kind.
     */
    override fun getItemCount() =
        when (viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The cast is checked, so an element of another model type throws
                // ClassCastException here, before the holder type is tested.
                val item = items[position] as BlHistoryDuration?
                if (holder is IncomeViewHolder) {
                    val binding = holder.binding
                    if (item != null) {
                        val incomeTitle = binding.incomeTitleText
                        val incomeNum = binding.incomeNumText
                        // An empty or null type falls back to the default duration-income label.
                        incomeTitle.text =
                            if (item.type.isNullOrEmpty()) "时长收入" else item.type
                        // Non-negative amounts get an explicit plus. A negative amount already
                        // carries its minus sign when concatenated, so nothing is put in front of
                        // it.
                        if (item.coins.toInt() >= 0) {
                            incomeNum.text = "+" + item.coins + "金币"
                            incomeNum.setTextColor(
                                ColorResolver.resolveColor(
                                    holder.context,
                                    R.color.general_color_bonus_red
                                )
                            )
                        } else {
                            incomeNum.text = "" + item.coins + "金币"
                            incomeNum.setTextColor(
                                (CommonProvider.getThemeManager() as ThemeManager).getThemeTextPrimary()
                            )
                        }
                        val incomeTime = binding.incomeTimeText
                        // The divisions below treat both this value and TimeUtil.now() as
                        // milliseconds.
                        val time = item.createdOn.toLong()
                        var timeStr = "刚刚"
                        val diffTime = TimeUtil.now() - time
                        // relative time within the last ten hours, full date otherwise
                        if (diffTime <= 36000000L) {
                            // For example, a difference of 5,400,000 ms gives hourDiff 1, shown as
                            // "1小时前". A difference of 150,000 ms gives hourDiff 0 and minDiff 2,
                            // shown as "2分钟前". Below 60,000 ms both are 0, so the "刚刚" default
                            // stays.
                            val hourDiff = diffTime / 3600000
                            if (hourDiff == 0L) {
                                val minDiff = diffTime / 60000
                                if (minDiff != 0L) {
                                    timeStr = minDiff.toString() + "分钟前"
                                }
                            } else {
                                timeStr = hourDiff.toString() + "小时前"
                            }
                        } else {
                            // If formatting throws, the stack trace is printed and the label keeps
                            // "刚刚", even for an old entry.
                            try {
                                timeStr = DateUtils.longToString(
                                    time,
                                    "yyyy/MM/dd HH:mm"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        incomeTime.text = timeStr
                    }
                }

            }
            1 -> {
                val item = items[position] as BlMiHistoryBookCoins?
                if (holder is CoinsViewHolder) {
                    val context = holder.context
                    val binding = holder.binding
                    if (item != null) {
                        val coinsTitle = binding.coinsTitleText
                        val coinsTime = binding.coinsTimeText
                        val coinsNum = binding.coinsNumText
                        coinsTitle.text = item.bookCoinsType
                        val coinsNumber = item.bookCoins
                        // A null amount hides the number view. The VISIBLE in the other branch
                        // brings it back on a recycled row.
                        if (coinsNumber == null) {
                            coinsNum.visibility = View.GONE
                        } else {
                            coinsNum.visibility = View.VISIBLE
                            //消耗金币    支出
                            if (item.consume == true) {
                                coinsNum.setTextColor(
                                    (CommonProvider.getThemeManager() as ThemeManager).getThemeTextPrimary()
                                )
                                coinsNum.text = "-" + coinsNumber + context.getString(R.string.txs_coin)
                                // The typeface is set in both branches so that a recycled view
                                // never keeps the other branch's weight.
                                coinsNum.typeface = Typeface.DEFAULT
                                //收入金幣
                            } else {
                                coinsNum.setTextColor(
                                    ColorResolver.resolveColor(
                                        context,
                                        R.color.general_color_bonus_red
                                    )
                                )
                                coinsNum.text = "+" + coinsNumber + context.getString(R.string.txs_coin)
                                coinsNum.typeface = Typeface.DEFAULT_BOLD
                            }
                        }
                        val createTs = item.createdOn
                        if (createTs != null) {
                            try {
                                // The timestamp is formatted, parsed back and formatted again with
                                // the same pattern in the default time zone, so the text shown is
                                // what the first formatting produced. Any exception thrown while
                                // converting or formatting hides the time view.
                                val format = SimpleDateFormat(
                                    "yyyy/MM/dd HH:mm:ss"
                                )
                                val s = format.format(Date(createTs.toLong()))
                                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                                val date = sdf.parse(s)
                                coinsTime.text = format.format(date)
                                coinsTime.visibility = View.VISIBLE
                            } catch (e: Exception) {
                                coinsTime.visibility = View.GONE
                            }

                        } else {
                            coinsTime.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                val item = items[position] as BlTYCommission?
                if (holder is CommissionViewHolder) {
                    val context = holder.context
                    val binding = holder.binding
                    if (item != null) {
                        // An empty or null type leaves the title as it was, either the layout's
                        // text or a recycled row's.
                        if (!item.type.isNullOrEmpty()) {
                            binding.title.text = item.type
                        }
                        // A missing commission shows "--" in the theme's secondary text color,
                        // which ThemeColors resolves with the theme manager's context.
                        if(item.commission==null){
                            val themeManager = CommonProvider.getThemeManager() as ThemeManager
                            binding.num.setTextColor(
                                ThemeColors.getColor(R.color.theme_color_text_secondary, themeManager.context)
                            )
                            binding.num.text="--"
                        }else{
                            // The sign test uses the integer value of commission. A negative
                            // amount is handed, formatted and with the "元" unit, to
                            // LogBuilder.setAmountText together with the number view. Any other
                            // amount gets a "+" prefix here.
                            if (item.commission.toInt() < 0) {
                                binding.num.setTextColor(
                                    (CommonProvider.getThemeManager() as ThemeManager).getThemeTextPrimary()
                                )
                                LogBuilder.setAmountText(PriceUtils.format(item.commission), "元", binding.num)
                            } else {
                                binding.num.setTextColor(
                                    ColorResolver.resolveColor(
                                        context,
                                        R.color.general_color_bonus_red
                                    )
                                )
                                binding.num.text =
                                    "+" + PriceUtils.format(item.commission) + "元"
                            }
                        }
                        if (item.createdOn != null) {
                            // This is the same round trip as for the coin rows, but a failure also
                            // prints its stack trace before the time is hidden.
                            try{
                                val s = SimpleDateFormat(
                                    "yyyy/MM/dd HH:mm:ss"
                                ).format(Date(item.createdOn.toLong()))
                                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                                val date = sdf.parse(s)
                                binding.time.text =
                                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date)
                                binding.time.visibility = View.VISIBLE
                            }catch(e:Exception){
                                e.printStackTrace()
                                binding.time.visibility = View.GONE
                            }

                        } else {
                            binding.time.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The viewType argument from RecyclerView is ignored. this.viewType, fixed at construction,
     * picks the binding, so one adapter only ever creates one kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val binding = BlItemIncomeListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                // Each holder receives this adapter so that its row click handler can reach it.
                IncomeViewHolder(this, binding)
            }
            1 -> {
                val binding = BlItemHistoryCoinsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                CoinsViewHolder(this, binding)
            }
            else -> {
                val binding = BlItemCommissionRecordBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                CommissionViewHolder(this, binding)
            }
        }
    }


}
