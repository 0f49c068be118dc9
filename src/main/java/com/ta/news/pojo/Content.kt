/*
 * Response carrying ContentCategory entries in data and ContentPost entries in post.
 */
package com.ta.news.pojo

class Content
{
    var success:Boolean=false
    var message:String=""
    var data=ArrayList<ContentCategory>()
    var post=ArrayList<ContentPost>()
}
