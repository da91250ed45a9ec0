package os.imlive.miyin.data.model;

/**
 * Reply of the withdraw income list.
 */
public class WithdrawIncomeInfo {
}
