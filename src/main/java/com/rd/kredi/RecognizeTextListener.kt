/*
 * Walks the ML Kit text blocks in order and removes every non-digit from each block, then from
 * each of its lines. On the first regex match it passes the matched digits and the full recognised
 * text to the activity, and stops.
 */
package com.rd.kredi

import com.google.mlkit.vision.text.Text
import java.util.regex.Pattern

private class RecognizeTextListener(private val pattern: Regex, private val activity: MainActivity) : (Text) -> Unit {
    override fun invoke(visionText: Text) {
        for (block in visionText.textBlocks) {
            // The whole block is tried first, so digits split across lines, like "07" and "1234",
            // can match as "071234".
            val blockNumbers = Pattern.compile("[^0-9]").matcher(block.text).replaceAll("")
            pattern.find(blockNumbers)?.let {
                activity.applyResult(it.value, visionText.text)
                return
            }
            for (line in block.lines) {
                val lineNumbers = Pattern.compile("[^0-9]").matcher(line.text).replaceAll("")
                pattern.find(lineNumbers)?.let {
                    activity.applyResult(it.value, visionText.text)
                    return
                }
            }
        }
    }
}
