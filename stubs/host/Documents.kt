// Stands in for the ticket code and invoice renderers: a QR-like PNG for a ticket's code and a one-page invoice PDF.
package stubserver

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.format.DateTimeFormatter
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Documents {
    /** A 25x25 module pattern drawn from the code's hash, with the three corner squares of a QR code, as a grey PNG. */
    fun qrPng(content: String): ByteArray {
        val n = 25
        val scale = 6
        val quiet = 4
        // The modules come from hash bits, not from an encoding of the content, so a scanner
        // cannot read the content back. The image only looks like a QR code, though the same
        // content always gives the same pattern.
        val bits = (0 until 3).flatMap { MessageDigest.getInstance("SHA-256").digest("$it$content".toByteArray()).toList() }
        fun finder(x: Int, y: Int): Boolean? {
            for ((fx, fy) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
                val dx = x - fx
                val dy = y - fy
                if (dx in -1..7 && dy in -1..7) {
                    if (dx !in 0..6 || dy !in 0..6) return false
                    return dx == 0 || dx == 6 || dy == 0 || dy == 6 || (dx in 2..4 && dy in 2..4)
                }
            }
            return null
        }
        fun dark(x: Int, y: Int): Boolean {
            if (x !in 0 until n || y !in 0 until n) return false
            finder(x, y)?.let { return it }
            val i = y * n + x
            return (bits[i / 8 % bits.size].toInt() shr (i % 8)) and 1 == 1
        }
        val size = (n + 2 * quiet) * scale
        val raw = ByteArrayOutputStream()
        for (py in 0 until size) {
            raw.write(0)
            for (px in 0 until size) raw.write(if (dark(px / scale - quiet, py / scale - quiet)) 0 else 255)
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(int(data.size))
            val body = type.toByteArray() + data
            out.write(body)
            out.write(int(CRC32().apply { update(body) }.value.toInt()))
        }
        chunk("IHDR", int(size) + int(size) + byteArrayOf(8, 0, 0, 0, 0))
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun int(value: Int) = byteArrayOf((value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte())

    /** A one-page PDF listing the order's lines, the billing address and the total. */
    fun invoicePdf(invoice: Invoice, order: Order, customer: Customer): ByteArray {
        fun euro(cents: Int) = "%d,%02d EUR".format(cents / 100, cents % 100)
        val billing = invoice.billing
        val lines = listOf(
            "Rechnung ${invoice.invoiceNumber}",
            "Bestellung ${order.orderNumber} vom ${order.purchaseDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))}",
            "",
            "${billing["firstName"] ?: customer.firstName} ${billing["lastName"] ?: customer.lastName}",
            "${billing["street"] ?: ""} ${billing["houseNumber"] ?: ""}".trim(),
            "${billing["postalCode"] ?: ""} ${billing["city"] ?: ""}".trim(),
            "",
        ) + order.lines.map { "${it.count} x ${it.config.name()} ${it.config.areaText()} ${euro(it.config.price * it.count)}" } +
            listOf("", "Gesamt ${euro(order.total)} (inkl. 7 % USt.)")
        val text = lines.joinToString(" ") {
            "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj 0 -18 Td"
        }
        val stream = "BT /F1 12 Tf 72 770 Td $text ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            val at = pdf.toString().toByteArray(Charsets.ISO_8859_1).size
            pdf.append("${i + 1} 0 obj\n$body\nendobj\n")
            at
        }
        val xref = pdf.toString().toByteArray(Charsets.ISO_8859_1).size
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
