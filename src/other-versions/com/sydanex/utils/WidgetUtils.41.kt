/*
 * Holds private static forwarding functions on the WidgetUtils object. Each one takes a
 * WidgetUtils receiver, the arguments of one Build... member, an Int change mask and a Composer,
 * and calls that member again with the same arguments. Before the call, every forwarder sets bit 0
 * of the change mask and passes the result through the Compose runtime's updateChangedFlags, so
 * the repeated call sees an adjusted mask rather than the one first recorded. Several Build...
 * members have more than one forwarder with identical bodies that differ only in their numeric
 * suffix. No state is kept: each forwarder's result depends only on its parameters.
 */
package com.sydanex.utils

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.glance.unit.ColorProvider
import com.sydanex.model.TodoTask

/**
 * As a Kotlin object, WidgetUtils has a single instance, yet the forwarders call through the
 * explicit utils parameter rather than through this, so the call goes to whichever receiver the
 * caller supplies.
 */
object WidgetUtils {

    // Restart-scope helpers: each one re-runs its Build... member with the
    // stored arguments and the change flags updated for recomposition.

    @JvmStatic
    private fun restartBuildTaskReadyDaysDescSimple6(utils: WidgetUtils, context: Context, task: TodoTask, days: Double, changed: Int, composer: Composer, force: Int) {
        // The argument order shifts on the way through: here changed comes before composer, while
        // the Build member takes composer first and the flags after it, so a new parameter must be
        // placed correctly in both lists. Example: changed = 6 becomes 6 or 1 = 7, while changed =
        // 7 stays 7, so setting the bit again has no further effect before updateChangedFlags
        // runs. The days value is forwarded as the same Double, with no rounding here.
        utils.BuildTaskReadyDaysDescSimple(context, task, days, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskRepeatDesc0(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, colorProvider: ColorProvider, secondaryColorProvider: ColorProvider, changed: Int, composer: Composer, force: Int) {
        // The RepeatDesc forwarders with suffixes 0, 1, 2 and 4 share this exact body. Because
        // context, resId, task and both color providers are passed by position, any change to
        // BuildTaskRepeatDesc's parameter list has to be repeated in all four, keeping the primary
        // provider before the secondary one.
        utils.BuildTaskRepeatDesc(context, resId, task, colorProvider, secondaryColorProvider, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskRepeatDesc1(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, colorProvider: ColorProvider, secondaryColorProvider: ColorProvider, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskRepeatDesc(context, resId, task, colorProvider, secondaryColorProvider, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskRepeatDesc2(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, colorProvider: ColorProvider, secondaryColorProvider: ColorProvider, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskRepeatDesc(context, resId, task, colorProvider, secondaryColorProvider, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskRepeatDesc4(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, colorProvider: ColorProvider, secondaryColorProvider: ColorProvider, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskRepeatDesc(context, resId, task, colorProvider, secondaryColorProvider, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetPlanDesc0(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        // The TargetPlanDesc forwarders with suffixes 0, 1 and 3 are identical. Each passes resId
        // and task through unchanged and alters only the change mask, so any difference in output
        // between them can come only from the task and resId they receive.
        utils.BuildTaskTargetPlanDesc(context, resId, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetPlanDesc1(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTargetPlanDesc(context, resId, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetPlanDesc3(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTargetPlanDesc(context, resId, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetPlanDescSimple0(utils: WidgetUtils, context: Context, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        // The Simple variants take no resId, unlike the forwarders above, and pass only context
        // and task. Their change mask still gets bit 0 set, so a mask of 0 reaches the runtime
        // call as 1.
        utils.BuildTaskTargetPlanDescSimple(context, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetPlanDescSimple1(utils: WidgetUtils, context: Context, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTargetPlanDescSimple(context, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetPlanDescSimple3(utils: WidgetUtils, context: Context, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTargetPlanDescSimple(context, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetSubTaskDesc1(utils: WidgetUtils, context: Context, resId: Int, completeTaskNum: String, totalTaskNum: String, unit: String, changed: Int, composer: Composer, force: Int) {
        // The three count strings are forwarded as text with no parsing or checks, so empty or
        // non-numeric values reach BuildTaskTargetSubTaskDesc as given. The order completeTaskNum,
        // totalTaskNum, unit must match that member's parameters, because swapping the two counts
        // would still compile.
        utils.BuildTaskTargetSubTaskDesc(context, resId, completeTaskNum, totalTaskNum, unit, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTargetSubTaskDescSimple1(utils: WidgetUtils, context: Context, completeTaskNum: String, totalTaskNum: String, unit: String, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTargetSubTaskDescSimple(context, completeTaskNum, totalTaskNum, unit, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTodayDesc0(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        // Six TodayDesc forwarders (suffixes 0 to 5) share this body and forward only the task.
        // The lack of a context argument here matches BuildTaskTodayDesc's signature.
        utils.BuildTaskTodayDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTodayDesc1(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTodayDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTodayDesc2(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTodayDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTodayDesc3(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTodayDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTodayDesc4(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTodayDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTodayDesc5(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTodayDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalAmountDesc1(utils: WidgetUtils, context: Context, resId: Int, currentAmount: String, totalAmount: String, unit: String, extra: String, changed: Int, defaults: Int, composer: Composer, force: Int) {
        // Unlike most forwarders, this one also carries a defaults mask, which it places after the
        // updated flags without changing it. Only changed gets bit 0 set, so the record of which
        // optional arguments were left to their defaults stays as first given. The extra string is
        // forwarded like the others, without checks.
        utils.BuildTaskTotalAmountDesc(context, resId, currentAmount, totalAmount, unit, extra, composer, updateChangedFlags(changed or 1), defaults)
    }

    @JvmStatic
    private fun restartBuildTaskTotalAmountDescSimple1(utils: WidgetUtils, currentAmount: String, totalAmount: String, unit: String, extra: String, changed: Int, defaults: Int, composer: Composer, force: Int) {
        // This is the same forwarding as the non-Simple version minus context and resId. The
        // defaults mask again follows the updated flags unchanged, so the two Int arguments after
        // composer must not be swapped: both are Int, and the compiler would not catch it.
        utils.BuildTaskTotalAmountDescSimple(currentAmount, totalAmount, unit, extra, composer, updateChangedFlags(changed or 1), defaults)
    }

    @JvmStatic
    private fun restartBuildTaskTotalCountDesc1(utils: WidgetUtils, context: Context, resId: Int, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        // Only context, resId and task are forwarded. Any totals come from inside
        // BuildTaskTotalCountDesc, not from anything computed here.
        utils.BuildTaskTotalCountDesc(context, resId, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalCountDescSimple1(utils: WidgetUtils, context: Context, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalCountDescSimple(context, task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc0(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        // Eight TotalDesc forwarders (suffixes 0 to 7) share this body. Each forwards the task
        // with the adjusted mask, so editing BuildTaskTotalDesc's signature means editing all
        // eight.
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc1(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc2(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc3(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc4(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc5(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc6(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTotalDesc7(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTotalDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTypeName1(utils: WidgetUtils, context: Context, resId: Int, taskTypeName: String, changed: Int, composer: Composer, force: Int) {
        // The type name string is forwarded unchanged along with context and resId. An empty name
        // reaches BuildTaskTypeName as is.
        utils.BuildTaskTypeName(context, resId, taskTypeName, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTaskTypeNameSimple1(utils: WidgetUtils, taskTypeName: String, changed: Int, composer: Composer, force: Int) {
        utils.BuildTaskTypeNameSimple(taskTypeName, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayCompleteNum0(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        // Seven TodayCompleteNum forwarders (suffixes 0 to 6) share this body and differ only in
        // name. Each sets bit 0 of changed before updateChangedFlags, for example 4 becomes 5.
        utils.BuildTodayCompleteNum(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayCompleteNum1(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayCompleteNum(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayCompleteNum2(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayCompleteNum(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayCompleteNum3(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayCompleteNum(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayCompleteNum4(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayCompleteNum(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayCompleteNum5(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayCompleteNum(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayCompleteNum6(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayCompleteNum(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayGeneralTag1(utils: WidgetUtils, context: Context, resId: Int, title: String, amount: String, unit: String, changed: Int, composer: Composer, force: Int) {
        // The title, amount and unit strings keep their positions from this parameter list to the
        // call. Because all three are String, a reordering would compile and silently swap the
        // labels shown.
        utils.BuildTodayGeneralTag(context, resId, title, amount, unit, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayGeneralTagSimple1(utils: WidgetUtils, context: Context, title: String, amount: String, unit: String, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayGeneralTagSimple(context, title, amount, unit, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayTaskTotalAmountDesc1(utils: WidgetUtils, context: Context, resId: Int, currentAmount: String, totalAmount: String, unit: String, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayTaskTotalAmountDesc(context, resId, currentAmount, totalAmount, unit, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayTaskTotalAmountDescSimple0(utils: WidgetUtils, context: Context, currentAmount: String, totalAmount: String, unit: String, changed: Int, composer: Composer, force: Int) {
        // The Simple forwarders with suffixes 0 and 2 are identical. They pass context and the
        // three amount strings but no resId, which matches BuildTodayTaskTotalAmountDescSimple's
        // parameter list.
        utils.BuildTodayTaskTotalAmountDescSimple(context, currentAmount, totalAmount, unit, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTodayTaskTotalAmountDescSimple2(utils: WidgetUtils, context: Context, currentAmount: String, totalAmount: String, unit: String, changed: Int, composer: Composer, force: Int) {
        utils.BuildTodayTaskTotalAmountDescSimple(context, currentAmount, totalAmount, unit, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTotalTimesDesc0(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        // The TotalTimesDesc forwarders with suffixes 0, 1, 2 and 4 are identical and forward only
        // the task, so none of them adds or filters data.
        utils.BuildTotalTimesDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTotalTimesDesc1(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTotalTimesDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTotalTimesDesc2(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTotalTimesDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildTotalTimesDesc4(utils: WidgetUtils, task: TodoTask, changed: Int, composer: Composer, force: Int) {
        utils.BuildTotalTimesDesc(task, composer, updateChangedFlags(changed or 1))
    }

    @JvmStatic
    private fun restartBuildVerticalTag1(utils: WidgetUtils, label: String, value: Int, first: Double?, second: Double?, changed: Int, defaults: Int, composer: Composer, force: Int) {
        // The first and second values are nullable Doubles and are forwarded as they are, so a
        // null reaches BuildVerticalTag unchanged, as does value as an Int. As with the other
        // forwarders that carry defaults, the defaults mask goes last and unaltered, and only
        // changed gets bit 0 set: changed = 0 becomes 1 before the runtime call.
        utils.BuildVerticalTag(label, value, first, second, composer, updateChangedFlags(changed or 1), defaults)
    }

}
