/*
 * Turns each HTTP response into a list of birth years. The parser returns the body as a string,
 * that string is read as a JSON object, and its birth_years field is parsed as an Int array.
 */
package app.lanravel.fumos.network.api.user

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import okhttp3.Response

class BirthYearsFlow(
    private val source: Flow<Response>
) : Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        source.collect(
            object : FlowCollector<Response> {
                override suspend fun emit(value: Response) {
                    val parser = ApiResponseParser.instance
                    val response = parser.parseResponse(value, String::class.java)
                    val data = JSON.parseObject(response)
                    // The field comes back as its JSON text, so an array like [1990,1991] is read
                    // as that text here and parsed again below.
                    val birthYearsJson = data.getString("birth_years")
                    // A null parse result becomes an empty list, so collectors never receive null
                    // here.
                    val years = JSON.parseArray(birthYearsJson, Int::class.java) ?: emptyList<Int>()

                    collector.emit(years)
                }
            }
        )
    }
}
