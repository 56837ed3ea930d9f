package com.pelreza.common.spannables

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.pelreza.common.compose.theme.blue

// Each tag character styles the text enclosed between a pair of it
private val tagList = mapOf(
    '*' to SpanStyle(fontStyle = FontStyle.Italic),
    '_' to SpanStyle(fontWeight = FontWeight.SemiBold),
    '|' to SpanStyle(color = blue),
)

/**
 * Every tag character is removed from the text, including unpaired ones, and only each complete
 * pair adds a style.
 */
fun fromFormattedStringToAnnotated(string: String): AnnotatedString = buildAnnotatedString {
    append(string.toCharArray().map { character -> if (tagList.contains(character)) "" else character }
        .joinToString(separator = ""))

    tagList.forEach { (tag, style) ->
        var index = string.indexOf(tag)
        while (index > -1) {
            val nextIndex = string.indexOf(tag, startIndex = index + 1)
            // An opening tag with no closing match adds no style.
            if (nextIndex <= -1) {
                break
            }
            val nonFormattedSubstring = string.substring(startIndex = 0, endIndex = index)
            // Tags before the opening tag are stripped from the text, so shift the span back by their count
            val tagsBeforeIndex = nonFormattedSubstring.sumOf { char ->
                if (tagList.contains(char)) 1 else 0
            }
            // In "a *b* c" the tags sit at 2 and 4, so with none before them the span covers 2..3.
            // That is the "b" in "a b c", and the end drops every tag before the closing one, the opening tag included.
            addStyle(
                style = style,
                start = index - tagsBeforeIndex,
                end = nextIndex - string.substring(startIndex = 0, endIndex = nextIndex).count { char -> tagList.contains(char) }
            )
            // The search resumes after the closing tag, so each tag closes only one pair.
            index = string.indexOf(tag, nextIndex + 1)
        }
    }

}
