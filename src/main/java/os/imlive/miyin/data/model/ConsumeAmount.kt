/*
 * Holds one consumption-amount option; equality and hashing use only id, so two options with the
 * same id but different amounts count as equal, and it displays as the amount followed by 元.
 */
package os.imlive.miyin.data.model

data class ConsumeAmount(val id: Long = 0, val amount: Long = 0) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return id == (other as ConsumeAmount).id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString() = "${amount}元"
}
