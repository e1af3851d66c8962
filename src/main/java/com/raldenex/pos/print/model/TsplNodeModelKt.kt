/*
 * Turns tag markup into print nodes by regex. All TEXT matches are added first and all QR matches
 * after, so the order between the two kinds in the input is not kept.
 */
@file:JvmName("TsplNodeModelKt")

package com.raldenex.pos.print.model

// 解析标签字符串为节点对象
fun parseTsplInput(input: String): List<TsplNodeModel> {
    // Attributes must appear in exactly this order and use single quotes, or the tag is skipped
    // without error.
    val textPattern = """<TEXT\s+x='(\d+)'(?:\s*)y='(\d+)'(?:\s*)font='([^']+)'(?:\s*)w='(\d+)'(?:\s*)h='(\d+)'(?:\s*r='(\d+)')?>(.*?)</TEXT>""".toRegex(RegexOption.IGNORE_CASE)
    val qrPattern = """<QR\s+x='(\d+)'(?:\s*)y='(\d+)'(?:\s*)w='(\d+)'>(.*?)</QR>""".toRegex(RegexOption.IGNORE_CASE)

    val nodes = mutableListOf<TsplNodeModel>()

    // 解析文本节点
    textPattern.findAll(input).forEach {
        val (x, y, font, w, h, r, content) = it.destructured
        // r 属性可省略，此时分组为空串
        nodes.add(TsplNodeModel(x.toInt(), y.toInt(), font, w.toInt(), h.toInt(), if (r.isEmpty()) null else r.toInt(), "TEXT", content))
    }

    // 解析二维码节点
    qrPattern.findAll(input).forEach {
        val (x, y, w, content) = it.destructured
        // A QR node gets an empty font, zero height and no line width, so w alone sets its size.
        nodes.add(TsplNodeModel(x.toInt(), y.toInt(), "", w.toInt(), 0, null, "QR", content))
    }
    return nodes
}
