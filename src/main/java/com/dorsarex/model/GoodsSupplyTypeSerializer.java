/*
 * A fastjson serializer that writes a GoodsSupplyTypeEnum as its integer code instead of its name,
 * so GOODS_SUPPLY_TYPE_CITY is written as 2. A null field is written as JSON null.
 */
package com.dorsarex.model;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class GoodsSupplyTypeSerializer implements ObjectSerializer {

	@Override
	public void write(JSONSerializer serializer, Object object,
			Object fieldName, Type fieldType, int features) throws IOException {
		SerializeWriter out = serializer.getWriter();

		if (object == null) {
			out.writeNull();
			return;
		}

		GoodsSupplyTypeEnum type = (GoodsSupplyTypeEnum) object;

		out.writeInt(GoodsSupplyTypeEnum.value(type));

	}

}
