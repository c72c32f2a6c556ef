/*
 * Maps a list index to the key computed from that list element.
 */
package com.sydanex.todo.config

class ItemKeyLambda(
   private val key: (Any?) -> Any,
   private val items: List<Any?>
) : (Int) -> Any {
   override fun invoke(itx: Int): Any {
      return key(items[itx])
   }
}
