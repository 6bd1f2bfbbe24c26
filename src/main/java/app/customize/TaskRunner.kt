package app.customize

import android.graphics.Color
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import util.notifyEditChanged

/**
 * The kind value picks the branch, and source must be the type that branch casts to, or a
 * ClassCastException is thrown.
 */
class TaskRunner(
    val source: Any,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Needs at least one entry in hexCode in "#RRGGBB" or "#AARRGGBB" form. Otherwise
                // get(0) or Color.parseColor throws.
                val fragment = source as ColorEditBottomSheet

                fragment.binding.firstColorView.setBackgroundColor(
                    Color.parseColor(fragment.colorInfo.hexCode.get(0))
                )

                fragment.requireContext().notifyEditChanged()
                Unit
            }
            1 -> {
                val g = source as dc.e
                val classLoader = g.c

                // Directory roots of the class path
                val directoryRoots = ArrayList<Pair<Any, Any>>()
                // Only "file" URLs become directory roots. Any other protocol adds nothing.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair<Any, Any>(g.d_3, a2.i_2.e(File(url.toURI()).toString(), false))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }

                // Jar roots, found through the manifests they contain
                val jarRoots = ArrayList<Pair<Any, Any>>()
                // Each jar is found through the manifest it contains. A jar with no manifest adds
                // no root.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val s = url.toString()
                    var root: Pair<Any, Any>? = null
                    // Only "jar:file:" URLs are handled. Any other URL leaves root null and is
                    // skipped.
                    if (cb.n_2.t0(s, "jar:file:", false)) {
                        val suffixStart = cb.f_2.D0(s, 6, "!")
                        // With suffixStart at the "!", "jar:file:/lib/x.jar!/META-INF/MANIFEST.MF"
                        // becomes "file:/lib/x.jar" after dropping the first 4 characters, "jar:".
                        // A value of -1 adds no root.
                        if (suffixStart != -1) {
                            val jarPath = File(URI.create(s.substring(4, suffixStart))).toString()
                            val fileHandle = g.d_3.a(a2.i_2.e(jarPath, false))
                            val zipFileSystem = try {
                                // 22 bytes is the smallest end-of-central-directory record, one
                                // with an empty comment. A file shorter than that cannot be a zip.
                                var eocdOffset = fileHandle.a() - 22
                                if (eocdOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.a())
                                }
                                // The comment can be at most 65535 bytes, so the search goes back
                                // 65536 bytes at most. For a 1000-byte file it scans offsets 978
                                // down to 0.
                                val minOffset = Math.max(eocdOffset - 65536L, 0L)
                                var diskNumber = 0
                                var centralDirectoryDisk = 0
                                var entryCount = 0L
                                var totalEntryCount = 0L
                                var found: cc.d0_2? = null

                                // Scan backwards for the end of central directory signature
                                do {
                                    val candidate = xb.d.c(fileHandle.c(eocdOffset))
                                    try {
                                        // The scan stops at the first signature found from the
                                        // end. Candidates that don't match are closed, while a
                                        // match stays open until its fields are read.
                                        if (candidate.s() == 101010256) {
                                            // Masking with 0xffff keeps the fields unsigned, so
                                            // 0xFFFF reads as 65535, not -1.
                                            diskNumber = candidate.x().toInt() and 0xffff
                                            centralDirectoryDisk = candidate.x().toInt() and 0xffff
                                            entryCount = (candidate.x().toInt() and 0xffff).toLong()
                                            totalEntryCount = (candidate.x().toInt() and 0xffff).toLong()
                                            found = candidate
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        candidate.close()
                                        throw e
                                    }
                                    candidate.close()
                                    eocdOffset += -1L
                                } while (eocdOffset >= minOffset)
                                val eocdSource = found
                                    ?: throw IOException("not a zip: end of central directory signature not found")

                                var commentLength = 0
                                var record = try {
                                    // A split archive shows up as counts that differ or disk
                                    // numbers that are not zero. Such archives are rejected.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The central directory size sits between the counts and the
                                    // offset and is not kept.
                                    eocdSource.B(4L)
                                    // The mask gives an unsigned 32-bit offset, so 0xFFFFFFFF
                                    // reads as 4294967295.
                                    val centralDirectoryOffset = eocdSource.s().toLong() and 0xffffffffL
                                    commentLength = eocdSource.x().toInt() and 0xffff
                                    val eocdRecord = dc.d(entryCount, centralDirectoryOffset, commentLength)
                                    // The comment length is kept because a zip64 record found
                                    // below reuses it.
                                    eocdSource.y(commentLength.toLong())
                                    eocdRecord
                                } catch (e: Throwable) {
                                    eocdSource.close()
                                    throw e
                                }
                                eocdSource.close()

                                // A zip64 locator right before the record replaces the counts and offsets
                                val zip64LocatorOffset = eocdOffset - 20
                                if (zip64LocatorOffset > 0L) {
                                    val locatorSource = xb.d.c(fileHandle.c(zip64LocatorOffset))
                                    try {
                                        if (locatorSource.s() == 117853008) {
                                            val locatorDisk = locatorSource.s()
                                            val zip64RecordOffset = locatorSource.v()
                                            // The total disk count must be 1 and the zip64 record
                                            // must be on disk 0.
                                            if (locatorSource.s() != 1 || locatorDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            val zip64Source = xb.d.c(fileHandle.c(zip64RecordOffset))
                                            val zip64Record = try {
                                                val signature = zip64Source.s()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + dc.b.c(101075792) +
                                                            " but was " + dc.b.c(signature)
                                                    )
                                                }
                                                // The record's own size and the two version fields
                                                // come before the disk numbers and are not used.
                                                zip64Source.B(12L)
                                                val zip64Disk = zip64Source.s()
                                                val zip64CentralDirectoryDisk = zip64Source.s()
                                                val zip64EntryCount = zip64Source.v()
                                                if (zip64EntryCount != zip64Source.v() || zip64Disk != 0 ||
                                                    zip64CentralDirectoryDisk != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // The central directory size comes before its offset
                                                // and is not used.
                                                zip64Source.B(8L)
                                                val zip64CentralDirectoryOffset = zip64Source.v()
                                                // The classic record is replaced by this one, so the
                                                // 64-bit counts and offset win.
                                                dc.d(zip64EntryCount, zip64CentralDirectoryOffset, commentLength)
                                            } catch (e: Throwable) {
                                                try {
                                                    zip64Source.close()
                                                } catch (closeError: Throwable) {
                                                    s0.f_2.b(e, closeError)
                                                }
                                                throw e
                                            }
                                            zip64Source.close()
                                            record = zip64Record
                                        }
                                    } catch (e: Throwable) {
                                        try {
                                            locatorSource.close()
                                        } catch (closeError: Throwable) {
                                            s0.f_2.b(e, closeError)
                                        }
                                        throw e
                                    }
                                    locatorSource.close()
                                }

                                val entries = ArrayList<dc.f_2>()
                                val centralDirectorySource = xb.d.c(fileHandle.c(record.b))
                                try {
                                    val entryTotal = record.a
                                    var index = 0L
                                    // Exactly record.a entries are read, in order, from the
                                    // central directory offset.
                                    while (index < entryTotal) {
                                        val entry = dc.b.d(centralDirectorySource)
                                        // Every local header must lie before the central
                                        // directory. An entry that points at or past it marks the
                                        // archive as corrupt.
                                        if (entry.b >= record.b) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries that pass b2.a.e are kept, but every entry
                                        // is still read and counted.
                                        if (b2.a.e(entry.a)) {
                                            entries.add(entry)
                                        }
                                        index += 1L
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        centralDirectorySource.close()
                                    } catch (closeError: Throwable) {
                                        s0.f_2.b(e, closeError)
                                    }
                                    throw e
                                }
                                centralDirectorySource.close()
                                dc.b.b(entries)
                                cc.m0_2()
                            } catch (e: Throwable) {
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    s0.f_2.b(e, closeError)
                                }
                                throw e
                            }
                            // An error while closing after a successful read is ignored, so the
                            // root is still added.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            root = Pair<Any, Any>(zipFileSystem, dc.e.f)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                ia.j_2.s0(directoryRoots, jarRoots)
            }
            else -> xb.d.y(source as Pair<*, *>)
        }
    }
}
