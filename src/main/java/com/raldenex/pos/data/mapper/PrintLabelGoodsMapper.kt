/*
 * Builds one print-label model per content entry. The name is the attribute name, then the spu
 * name, then "-", and skuName is read from detail before the attribute DTO. Missing package attrs,
 * ingredients and practices on the attribute DTO are filled in from detail, which changes the
 * response objects in place, before the description is built.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.pos.data.model.PrintLabelGoodsModel
import com.raldenex.pos.data.response.orderCenter.PrintLabelGoodsResp
import com.raldenex.pos.utils.OrderAttrUtil
import javax.inject.Inject

class PrintLabelGoodsMapper @Inject constructor(
) :
    Mapper<PrintLabelGoodsResp, List<PrintLabelGoodsModel>> {
    override fun map(input: PrintLabelGoodsResp): List<PrintLabelGoodsModel> {

        // Labels are numbered from 1 against input.total, so the third entry with total 5 gets
        // "3/5".
        return input.content.mapIndexed { index, resp ->
            val no = index + 1
            val model = PrintLabelGoodsModel(
                current = resp.current,
                name = resp.attr?.attrDTO?.attributeName ?: resp.detail?.spuName ?: "-",
                pageNo = "$no/${input.total}",
                skuName = resp.detail?.skuName ?: resp.attr?.attrDTO?.skuName ?: ""
            )
            // These fills must run before getAttrDesc below so that the description includes
            // values that only detail carries.
            if (resp.attr?.attrDTO?.packageAttr == null) {
                resp.attr?.attrDTO?.packageAttr = resp.detail?.attrs
            }
            if (resp.attr?.attrDTO?.packageIngredients == null) {
                resp.attr?.attrDTO?.packageIngredients = resp.detail?.ingredients
            }
            if (resp.attr?.attrDTO?.packagePractices == null) {
                resp.attr?.attrDTO?.packagePractices = resp.detail?.practices
            }
            model.desc =
                (resp.detail?.skuName ?: resp.attr?.attrDTO?.skuName ?: "") + OrderAttrUtil.getAttrDesc(
                    resp.attr
                )
            model
        }
    }
}
