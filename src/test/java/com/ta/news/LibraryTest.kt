/*
 * Drives the books, blogs, content library and store sections end to end against the test server,
 * starting each from a drawer button on the main screen. Each test checks lists, paging, pickers,
 * searches, detail pages and the intents handed to other apps. Book and blog filters live in
 * process-wide Constants, so every test clears them first. The expected rows, prices and page
 * sizes all come from the server's seeded store.
 */
package com.ta.news

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ta.news.activity.ImageActivity
import com.ta.news.activity.MainActivity
import com.ta.news.activity.PdfActivity
import com.ta.news.activity.blogs.BlogDetailActivity
import com.ta.news.activity.blogs.BlogFilterActivity
import com.ta.news.activity.books.BookDetailActivity
import com.ta.news.activity.books.BookFilterActivity
import com.ta.news.activity.books.BookSearchActivity
import com.ta.news.activity.content.ContentDetailActivity
import com.ta.news.activity.product.ProductDetailsActivity
import com.ta.news.fragment.BlogsFragment
import com.ta.news.fragment.BooksFragment
import com.ta.news.fragment.ProductListFragment
import com.ta.news.controls.CustomProgressDialog
import com.ta.news.utils.Constants
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

class LibraryTest : AppTest() {

    /**
     * A filter left by one test would otherwise narrow the lists of the next, because Constants
     * outlives each activity.
     */
    @Before
    fun noFilters() {
        Constants.BOOK_CATEGORY_ID = ""; Constants.BOOK_AUTHOR_ID = ""; Constants.BOOK_CATEGORY_NAME = ""; Constants.BOOK_AUTHOR_NAME = ""
        Constants.BLOG_CATEGORY_ID = ""; Constants.BLOG_AUTHOR_ID = ""; Constants.BLOG_CATEGORY_NAME = ""; Constants.BLOG_AUTHOR_NAME = ""
    }

    /**
     * The launch must land on MainActivity. The caller then picks which drawer button to tap, so
     * the content area shows that section.
     */
    private fun main(drawerButton: (MainActivity) -> View): MainActivity = (launch() as MainActivity).also { tap(drawerButton(it)) }
    /**
     * Reads the fragment now filling content_main. The cast fails the test if another section is
     * shown.
     */
    private inline fun <reified T> fragment(m: MainActivity) = m.supportFragmentManager.findFragmentById(R.id.content_main) as T
    /**
     * Jumping to the last row and then scrolling further lets the list's end-of-list paging fire.
     * Settling after each step lets the page request finish before itemCount is read.
     */
    private fun scrollToEnd(rv: RecyclerView) { rv.scrollToPosition(rv.adapter!!.itemCount - 1); Host.settle(); rv.scrollBy(0, 3000); Host.settle() }
    /**
     * Settling after setText lets a search that runs on text change finish updating the list.
     */
    private fun search(text: String) { v<EditText>(R.id.edSearch).setText(text); Host.settle() }

    @Test
    fun booksListPagesAndABookIsBoughtOnWhatsApp() {
        signIn(1)
        val list = fragment<BooksFragment>(main { it.binding.btnBooks }).binding.rvBooks
        assertEquals(listOf("Pomegranate growing", "₹ 175"), Host.texts(row(list, 0)))
        // The first page holds 10 books, and scrolling to the end loads the remaining 2, for 12 in
        // all.
        assertEquals(10, list.adapter!!.itemCount)
        scrollToEnd(list)
        assertEquals(12, list.adapter!!.itemCount)
        // Row 1 is the Fodder crops book, and its mainLayout is the part of the row that opens the
        // detail screen.
        tap(row(list, 1, R.id.mainLayout))
        val detail = Host.current as BookDetailActivity
        assertTrue(Host.texts().containsAll(listOf("Fodder crops", "Savita Kulkarni", "₹ 150")))
        tap(detail.binding.btnBuy)
        // Buying leaves the app through a WhatsApp link carrying the seller's number and the book
        // title with its price.
        val buy = lastExternal()
        assertTrue(buy, buy.startsWith("http://api.whatsapp.com/send?phone=919000000000&") && buy.contains("Fodder crops / 11(₹ 150)"))
        tap(detail.binding.titleImage)
        // The full-size image address is the server's image base plus the stored upload path.
        assertEquals(server.imageUrl() + "uploads/book/b3.png", Host.current.intent.getStringExtra("url"))
        assertTrue((Host.current as ImageActivity).bitmap != null)
    }

    @Test
    fun booksFilterByPickedCategoryAndAuthorIsKeptAndCleared() {
        signIn(1)
        val books = fragment<BooksFragment>(main { it.binding.btnBooks }).binding
        tap(books.btnFilter)
        val filter = Host.current as BookFilterActivity
        // The category picker lists its header texts before the three categories.
        tap(filter.binding.rlCategory)
        assertEquals(listOf("Categories", "Search", "સજીવ ખેતી", "પશુપાલન", "બાગાયત"), Host.texts())
        // Row 1 picks the second category, which then shows on the filter screen and in the list's
        // label.
        tap(row(v(R.id.recyclerView), 1))
        tap(filter.binding.rlAuthor)
        // A partial name narrows the author picker to a single match.
        search("sav")
        val authors = v<RecyclerView>(R.id.recyclerView)
        assertEquals(1, authors.adapter!!.itemCount)
        tap(row(authors, 0))
        assertEquals(listOf("Filter", "Category", "પશુપાલન", "Author", "Savita Kulkarni"), Host.texts())
        tap(filter.binding.btnSearch)
        // The label joins the category and the author's first name with a comma. Reopening the
        // filter shows the author as the label holds it.
        assertEquals("પશુપાલન,Savita", books.tvFilter.text.toString())
        assertEquals(listOf("Fodder crops", "₹ 150"), Host.texts(row(books.rvBooks, 0)))
        assertEquals(listOf("Goat farming guide", "₹ 250"), Host.texts(row(books.rvBooks, 1)))
        assertEquals(2, books.rvBooks.adapter!!.itemCount)
        tap(books.btnFilter)
        assertEquals(listOf("Filter", "Category", "પશુપાલન", "Author", "Savita"), Host.texts())
        // Closing the filter screen without searching leaves the applied filter in place.
        Host.current.finish(); Host.settle()
        // Tapping the label clears the filter, hides the label and reloads the unfiltered first
        // page of 10.
        tap(books.tvFilter)
        assertEquals(View.GONE, books.tvFilter.visibility)
        assertEquals(10, books.rvBooks.adapter!!.itemCount)
    }

    @Test
    fun searchesFindBooksAndBlogsAndShowNothingWithoutAMatch() {
        signIn(1)
        val m = main { it.binding.btnBooks }
        // Tapping the search box opens a separate search screen rather than filtering the list in
        // place.
        tap(fragment<BooksFragment>(m).binding.edSearch)
        search("pest")
        val found = (Host.current as BookSearchActivity).binding.recyclerView
        assertEquals(listOf("Natural pest control", "Savita Kulkarni"), Host.texts(row(found, 0)))
        // With no match, the search screen drops its adapter entirely instead of showing an empty
        // one.
        search("zzzz")
        assertNull(found.adapter)
        // also runs the soil search before row reads the list, so the first soil match is the row
        // tapped.
        tap(row(found.also { search("soil") }, 0))
        assertEquals("Soil health basics", (Host.current as BookDetailActivity).binding.tvTitle.text.toString())
        // Two finishes close the detail screen and the search screen, leaving the main screen on
        // top.
        Host.current.finish(); Host.current.finish(); Host.settle()
        tap(m.binding.btnBlogs)
        tap(fragment<BlogsFragment>(m).binding.edSearch)
        search("onion")
        assertEquals(1, v<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        search("tractor")
        // Blog search behaves like book search: no match leaves the list without an adapter.
        assertNull(v<RecyclerView>(R.id.recyclerView).adapter)
    }

    @Test
    fun blogsFilterOpenABlogWithItsPageAndShareIt() {
        signIn(2)
        val blogs = fragment<BlogsFragment>(main { it.binding.btnBlogs }).binding
        assertEquals("Fighting aphids naturally", Host.texts(row(blogs.recyclerView, 0))[0])
        tap(blogs.btnFilter)
        val filter = Host.current as BlogFilterActivity
        tap(filter.binding.rlCategory)
        // Row 1 picks the second blog category; further on, row 0 picks the first author.
        tap(row(v(R.id.recyclerView), 1))
        tap(filter.binding.rlAuthor)
        assertTrue(Host.texts().containsAll(listOf("Meena Patel", "Anil Pawar", "Ravi Chauhan")))
        tap(row(v(R.id.recyclerView), 0))
        tap(filter.binding.btnSearch)
        assertEquals("बाजार बातम्या,Meena Patel", blogs.tvFilter.text.toString())
        assertEquals(2, blogs.recyclerView.adapter!!.itemCount)
        tap(row(blogs.recyclerView, 0))
        val detail = Host.current as BlogDetailActivity
        assertEquals(listOf("Blog", "Cattle feed prices", "Meena Patel"), Host.texts())
        // The description is loaded into a WebView as HTML data, so the stored text is compared
        // with what was loaded, not with visible text.
        assertEquals(server.store.find("blogs", 10)["description"].asString, shadowOf(detail.binding.tvDescription).lastLoadDataWithBaseURL.data)
        tap(detail.binding.ivShare)
        // The share may start after the tap returns, so the test waits for an outside intent. The
        // shared text sits inside the chooser's wrapped EXTRA_INTENT.
        Host.waitUntil { Host.external.isNotEmpty() }
        val share = Host.external.last().getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("Cattle feed prices"))
    }

    @Test
    fun contentLibraryLeadsToAPostsImagePdfAndVideo() {
        signIn(1)
        val root = main { it.binding.btnContent }.findViewById<RecyclerView>(R.id.rvCategory)!!
        assertEquals(listOf("પાક માર્ગદર્શિકા", "સરકારી યોજનાઓ", "પશુ સંભાળ"), (0..2).map { Host.texts(row(root, it))[0] })
        // Row 0 of the root categories opens its subcategories, listed under the parent's name.
        tap(row(root, 0, R.id.mainLayout))
        assertEquals(listOf("પાક માર્ગદર્શિકા", "કપાસ", "ઘઉં"), Host.texts())
        tap(row(v(R.id.rvCategory), 0, R.id.mainLayout))
        assertEquals(listOf("Cotton sowing guide", "Jan 03'25", "Seed rate, spacing and the first irrigation.", "Read more"),
            Host.texts(row(v(R.id.rvCategory), 0)))
        // llMain on a post row opens the post. The test waits because the detail screen may appear
        // only after a load.
        tap(row(v(R.id.rvCategory), 0, R.id.llMain))
        Host.waitUntil { Host.current is ContentDetailActivity }
        val media = v<RecyclerView>(R.id.recyclerView)
        // The post carries three media items: an image, a PDF and a video, in that order, as the
        // taps below show.
        assertEquals(3, media.adapter!!.itemCount)
        tap(row(media, 0, R.id.image))
        assertEquals(server.imageUrl() + "uploads/content/c1.png", Host.current.intent.getStringExtra("url"))
        Host.current.finish(); Host.settle()
        tap(row(media, 1, R.id.image))
        val pdf = server.imageUrl() + "uploads/content/guide.pdf"
        assertEquals(pdf, shadowOf(v<WebView>(R.id.pdfViewer)).lastLoadedUrl)
        // Opening the address checks that the test server really serves the file as a PDF, not
        // only that the viewer got the address.
        assertEquals("application/pdf", URL(pdf).openConnection().contentType)
        assertEquals("Swipe left for the next page", dialogTexts()[0])
        // Pressing the first hint's positive button brings up the second hint.
        tap(dialog!!.findViewById(R.id.btnPositive)!!)
        assertEquals("Swipe right for the previous page", dialogTexts()[0])
        dialog!!.dismiss(); Host.current.finish(); Host.settle()
        tap(row(media, 1, R.id.image))
        // the hints show once; the loader stays up (nothing dismisses it, back does)
        assertTrue(Host.current is PdfActivity && dialog is CustomProgressDialog)
        // Counting every GifDialog shown across both visits shows that the second visit added
        // none.
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is PdfActivity.GifDialog })
        Host.current.finish(); Host.settle()
        tap(row(media, 2, R.id.image))
        assertEquals(server.imageUrl() + "uploads/content/v1.mp4", lastExternal())
        assertEquals("video/*", Host.external.last().type)
    }

    @Test
    fun contentCategoryWithNothingInItSaysSo() {
        signIn(1)
        val root = main { it.binding.btnContent }.findViewById<RecyclerView>(R.id.rvCategory)!!
        // Row 2 is a category with no content, so the only feedback is the no-data message.
        tap(row(root, 2, R.id.mainLayout))
        assertEquals(app.getString(R.string.no_data_found), messages().last())
    }

    @Test
    fun storeShowsCategoriesWithProductsOnSaleAndCallsTheSeller() {
        signIn(1)
        val store = fragment<ProductListFragment>(main { it.binding.btnProducts }).binding
        // rvMedia's adapter exposes count rather than itemCount, and it holds two banners.
        assertEquals(2, store.rvMedia.adapter!!.count)
        assertEquals(3, store.rvProductList.adapter!!.itemCount) // the fourth category has only an ended offer
        val seeds = row(store.rvProductList, 0)
        // Only the first four texts are compared: the category name, the View all link and the
        // first product with its price.
        assertEquals(listOf("બિયારણ", "View all", "Wheat seed Lokwan, 40 kg", "₹ 610"), Host.texts(seeds).take(4))
        tap(seeds.findViewById(R.id.tvViewAll)!!)
        assertEquals("બિયારણ", Host.texts()[0])
        val all = v<RecyclerView>(R.id.rvProductList)
        // The full category list pages like books: 10 at first, then 11 after scrolling to the
        // end.
        assertEquals(10, all.adapter!!.itemCount)
        scrollToEnd(all)
        assertEquals(11, all.adapter!!.itemCount)
        Host.current.finish(); Host.settle()
        // Row 1 of the category's own product strip on the store page opens that product.
        tap(row(seeds.findViewById(R.id.rvProductList)!!, 1, R.id.llMain))
        val detail = Host.current as ProductDetailsActivity
        assertEquals("Sesame seed, 1 kg", detail.binding.tvProductName.text.toString())
        assertEquals("Ramesh Patel", detail.binding.tvContactDetail.text.toString())
        assertEquals(2, detail.binding.viewPager.adapter!!.count)
        tap(detail.binding.contact)
        // Contact dials the seller's number through a tel: address.
        assertEquals("tel:9876543210", lastExternal())
    }
}
