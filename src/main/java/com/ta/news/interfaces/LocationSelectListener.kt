/*
 * Callback with one method per location level: state, district, taluka and village. Each method
 * receives the chosen entry as a string map.
 */
package com.ta.news.interfaces

interface LocationSelectListener {
    fun onStateSelect(pojo: HashMap<String,String>)
    fun onDistrictSelect(pojo: HashMap<String,String>)
    fun onTalukaSelect(pojo: HashMap<String,String>)
    fun onVillageSelect(pojo: HashMap<String,String>)
}
