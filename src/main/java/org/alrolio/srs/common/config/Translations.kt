/*
 * Maps UI text ids to display strings in several languages and returns the one for a requested or
 * configured language. All text lives in one private nested map, built when the Translations
 * object is first accessed. The single lookup method only reads that map and never changes it. A
 * lookup picks the inner map for the id, then the entry for the language, and returns the id text
 * itself when either step finds nothing, so callers always get a String. Values holding %s
 * placeholders come back unformatted for the caller to fill in.
 */
package org.alrolio.srs.common.config

/**
 * 10-language translations for all SRS UI elements.
 * Languages: German, English, Spanish, French, Italian, Portuguese, Russian, Chinese, Japanese, Korean
 */
object Translations {

    /**
     * The outer key is the UI text id and the inner key is the Language constant. The map is built
     * with mapOf, so if an id were listed twice the later pair would silently replace the earlier
     * one; new ids must be unique. Values containing %s, such as warning.tp_far, are format
     * templates: formatting the ENGLISH entry with 250 gives Distance: 250 blocks. A language
     * absent from an inner map is handled by get the same way as an unknown id.
     */
    private val translations: Map<String, Map<Language, String>> = mapOf(

        "itemGroup.srs" to mapOf(
            Language.GERMAN to "Ship Retrieval Service",
            Language.ENGLISH to "Ship Retrieval Service",
            Language.SPANISH to "Servicio de Recuperaci\u00f3n de Naves",
            Language.FRENCH to "Service de R\u00e9cup\u00e9ration de Navires",
            Language.ITALIAN to "Servizio di Recupero Navi",
            Language.PORTUGUESE to "Servi\u00e7o de Recupera\u00e7\u00e3o de Navios",
            Language.RUSSIAN to "Служба возврата кораблей",
            Language.JAPANESE to "船回収サービス",
            Language.CHINESE to "船只召回服务",
            Language.KOREAN to "배 회수 서비스"
        ),

        // === GUI TITLES ===
        "gui.title" to mapOf(
            Language.GERMAN to "Schiff-Verwaltung",
            Language.ENGLISH to "Ship Management",
            Language.SPANISH to "Gesti\u00f3n de Naves",
            Language.FRENCH to "Gestion des Navires",
            Language.ITALIAN to "Gestione Navi",
            Language.PORTUGUESE to "Gest\u00e3o de Navios",
            Language.RUSSIAN to "Управление кораблями",
            Language.CHINESE to "船只管理",
            Language.JAPANESE to "船の管理",
            Language.KOREAN to "배 관리"
        ),
        "gui.search" to mapOf(
            Language.GERMAN to "Search",
            Language.ENGLISH to "Search",
            Language.SPANISH to "Buscar",
            Language.FRENCH to "Rechercher",
            Language.ITALIAN to "Cerca",
            Language.PORTUGUESE to "Pesquisar",
            Language.RUSSIAN to "Поиск",
            Language.CHINESE to "搜索",
            Language.JAPANESE to "検索",
            Language.KOREAN to "검색"
        ),
        "gui.exit" to mapOf(
            Language.GERMAN to "Exit",
            Language.ENGLISH to "Exit",
            Language.SPANISH to "Salir",
            Language.FRENCH to "Quitter",
            Language.ITALIAN to "Esci",
            Language.PORTUGUESE to "Sair",
            Language.RUSSIAN to "Выход",
            Language.CHINESE to "退出",
            Language.JAPANESE to "終了",
            Language.KOREAN to "나가기"
        ),

        // === DETAILS BUTTON ===
        "list.details" to mapOf(
            Language.GERMAN to "Details",
            Language.ENGLISH to "Details",
            Language.SPANISH to "Detalles",
            Language.FRENCH to "Détails",
            Language.ITALIAN to "Dettagli",
            Language.PORTUGUESE to "Detalhes",
            Language.RUSSIAN to "Подробнее",
            Language.CHINESE to "详情",
            Language.JAPANESE to "詳細",
            Language.KOREAN to "상세"
        ),

        // === DETAIL PAGE ===
        "detail.title" to mapOf(
            Language.GERMAN to "Schiff Details",
            Language.ENGLISH to "Ship Details",
            Language.SPANISH to "Detalles de Nave",
            Language.FRENCH to "D\u00e9tails du Navire",
            Language.ITALIAN to "Dettagli Nave",
            Language.PORTUGUESE to "Detalhes do Navio",
            Language.RUSSIAN to "Сведения о корабле",
            Language.CHINESE to "船只详情",
            Language.JAPANESE to "船の詳細",
            Language.KOREAN to "배 상세 정보"
        ),
        "detail.back" to mapOf(
            Language.GERMAN to "< Zurueck",
            Language.ENGLISH to "< Back",
            Language.SPANISH to "< Volver",
            Language.FRENCH to "< Retour",
            Language.ITALIAN to "< Indietro",
            Language.PORTUGUESE to "< Voltar",
            Language.RUSSIAN to "< Назад",
            Language.CHINESE to "< 返回",
            Language.JAPANESE to "< 戻る",
            Language.KOREAN to "< 뒤로"
        ),
        "detail.name" to mapOf(
            Language.GERMAN to "Name:",
            Language.ENGLISH to "Name:",
            Language.SPANISH to "Nombre:",
            Language.FRENCH to "Nom:",
            Language.ITALIAN to "Nome:",
            Language.PORTUGUESE to "Nome:",
            Language.RUSSIAN to "Название:",
            Language.CHINESE to "名称:",
            Language.JAPANESE to "名前:",
            Language.KOREAN to "이름:"
        ),
        "detail.owner" to mapOf(
            Language.GERMAN to "Besitzer:",
            Language.ENGLISH to "Owner:",
            Language.SPANISH to "Propietario:",
            Language.FRENCH to "Propri\u00e9taire:",
            Language.ITALIAN to "Proprietario:",
            Language.PORTUGUESE to "Propriet\u00e1rio:",
            Language.RUSSIAN to "Владелец:",
            Language.CHINESE to "所有者:",
            Language.JAPANESE to "所有者:",
            Language.KOREAN to "소유자:"
        ),
        "detail.notes" to mapOf(
            Language.GERMAN to "Notizen:",
            Language.ENGLISH to "Notes:",
            Language.SPANISH to "Notas:",
            Language.FRENCH to "Notes:",
            Language.ITALIAN to "Note:",
            Language.PORTUGUESE to "Notas:",
            Language.RUSSIAN to "Заметки:",
            Language.CHINESE to "备注:",
            Language.JAPANESE to "メモ:",
            Language.KOREAN to "메모:"
        ),
        "detail.save" to mapOf(
            Language.GERMAN to "Speichern",
            Language.ENGLISH to "Save",
            Language.SPANISH to "Guardar",
            Language.FRENCH to "Enregistrer",
            Language.ITALIAN to "Salva",
            Language.PORTUGUESE to "Salvar",
            Language.RUSSIAN to "Сохранить",
            Language.CHINESE to "保存",
            Language.JAPANESE to "保存",
            Language.KOREAN to "저장"
        ),
        "detail.teleportToShip" to mapOf(
            Language.GERMAN to "Zum Schiff",
            Language.ENGLISH to "To Ship",
            Language.SPANISH to "A Nave",
            Language.FRENCH to "Au Navire",
            Language.ITALIAN to "Alla Nave",
            Language.PORTUGUESE to "Ao Navio",
            Language.RUSSIAN to "К кораблю",
            Language.CHINESE to "传送到船只",
            Language.JAPANESE to "船へ移動",
            Language.KOREAN to "배로 이동"
        ),
        "detail.teleportShip" to mapOf(
            Language.GERMAN to "Schiff her",
            Language.ENGLISH to "Ship Here",
            Language.SPANISH to "Nave Aqu\u00ed",
            Language.FRENCH to "Navire Ici",
            Language.ITALIAN to "Nave Qui",
            Language.PORTUGUESE to "Navio Aqui",
            Language.RUSSIAN to "Корабль сюда",
            Language.CHINESE to "船只传送至此",
            Language.JAPANESE to "船をここへ",
            Language.KOREAN to "배를 여기로"
        ),
        "detail.freeze" to mapOf(
            Language.GERMAN to "Einfrieren",
            Language.ENGLISH to "Freeze",
            Language.SPANISH to "Congelar",
            Language.FRENCH to "Geler",
            Language.ITALIAN to "Congela",
            Language.PORTUGUESE to "Congelar",
            Language.RUSSIAN to "Заморозить",
            Language.CHINESE to "冻结",
            Language.JAPANESE to "凍結",
            Language.KOREAN to "동결"
        ),
        "detail.activate" to mapOf(
            Language.GERMAN to "Aktivieren",
            Language.ENGLISH to "Activate",
            Language.SPANISH to "Activar",
            Language.FRENCH to "Activer",
            Language.ITALIAN to "Attiva",
            Language.PORTUGUESE to "Ativar",
            Language.RUSSIAN to "Активировать",
            Language.CHINESE to "激活",
            Language.JAPANESE to "有効化",
            Language.KOREAN to "활성화"
        ),
        "detail.delete" to mapOf(
            Language.GERMAN to "Löschen",
            Language.ENGLISH to "Delete",
            Language.SPANISH to "Eliminar",
            Language.FRENCH to "Supprimer",
            Language.ITALIAN to "Elimina",
            Language.PORTUGUESE to "Excluir",
            Language.RUSSIAN to "Удалить",
            Language.CHINESE to "删除",
            Language.JAPANESE to "削除",
            Language.KOREAN to "삭제"
        ),
        "detail.status" to mapOf(
            Language.GERMAN to "Status:",
            Language.ENGLISH to "Status:",
            Language.SPANISH to "Estado:",
            Language.FRENCH to "Statut:",
            Language.ITALIAN to "Stato:",
            Language.PORTUGUESE to "Estado:",
            Language.RUSSIAN to "Статус:",
            Language.CHINESE to "状态:",
            Language.JAPANESE to "状態:",
            Language.KOREAN to "상태:"
        ),
        "detail.static" to mapOf(
            Language.GERMAN to "Statisch",
            Language.ENGLISH to "Static",
            Language.SPANISH to "Estático",
            Language.FRENCH to "Statique",
            Language.ITALIAN to "Statico",
            Language.PORTUGUESE to "Estático",
            Language.RUSSIAN to "Статический",
            Language.CHINESE to "静态",
            Language.JAPANESE to "静的",
            Language.KOREAN to "정적"
        ),
        "detail.dynamic" to mapOf(
            Language.GERMAN to "Dynamisch",
            Language.ENGLISH to "Dynamic",
            Language.SPANISH to "Dinámico",
            Language.FRENCH to "Dynamique",
            Language.ITALIAN to "Dinamico",
            Language.PORTUGUESE to "Dinâmico",
            Language.RUSSIAN to "Динамический",
            Language.CHINESE to "动态",
            Language.JAPANESE to "動的",
            Language.KOREAN to "동적"
        ),
        "detail.id" to mapOf(
            Language.GERMAN to "ID:",
            Language.ENGLISH to "ID:",
            Language.SPANISH to "ID:",
            Language.FRENCH to "ID:",
            Language.ITALIAN to "ID:",
            Language.PORTUGUESE to "ID:",
            Language.RUSSIAN to "ID:",
            Language.CHINESE to "ID:",
            Language.JAPANESE to "ID:",
            Language.KOREAN to "ID:"
        ),
        "detail.position" to mapOf(
            Language.GERMAN to "Position:",
            Language.ENGLISH to "Position:",
            Language.SPANISH to "Posici\u00f3n:",
            Language.FRENCH to "Position:",
            Language.ITALIAN to "Posizione:",
            Language.PORTUGUESE to "Posição:",
            Language.RUSSIAN to "Позиция:",
            Language.CHINESE to "位置:",
            Language.JAPANESE to "位置:",
            Language.KOREAN to "위치:"
        ),

        // === SHIP NAMER (Rename) ===
        "namer.title" to mapOf(
            Language.GERMAN to "Ship Namer",
            Language.ENGLISH to "Ship Namer",
            Language.SPANISH to "Nombrador de Naves",
            Language.FRENCH to "Nommeur de Navires",
            Language.ITALIAN to "Nominatore di Navi",
            Language.PORTUGUESE to "Nomeador de Navios",
            Language.RUSSIAN to "Именование корабля",
            Language.CHINESE to "船只命名器",
            Language.JAPANESE to "船の命名",
            Language.KOREAN to "배 이름 지정"
        ),
        "namer.shipName" to mapOf(
            Language.GERMAN to "Ship Name",
            Language.ENGLISH to "Ship Name",
            Language.SPANISH to "Nombre de Nave",
            Language.FRENCH to "Nom du Navire",
            Language.ITALIAN to "Nome Nave",
            Language.PORTUGUESE to "Nome do Navio",
            Language.RUSSIAN to "Название корабля",
            Language.CHINESE to "船只名称",
            Language.JAPANESE to "船の名前",
            Language.KOREAN to "배 이름"
        ),
        "namer.owner" to mapOf(
            Language.GERMAN to "Owner",
            Language.ENGLISH to "Owner",
            Language.SPANISH to "Propietario",
            Language.FRENCH to "Propri\u00e9taire",
            Language.ITALIAN to "Proprietario",
            Language.PORTUGUESE to "Propriet\u00e1rio",
            Language.RUSSIAN to "Владелец",
            Language.CHINESE to "所有者",
            Language.JAPANESE to "所有者",
            Language.KOREAN to "소유자"
        ),
        "namer.notes" to mapOf(
            Language.GERMAN to "Notes",
            Language.ENGLISH to "Notes",
            Language.SPANISH to "Notas",
            Language.FRENCH to "Notes",
            Language.ITALIAN to "Note",
            Language.PORTUGUESE to "Notas",
            Language.RUSSIAN to "Заметки",
            Language.CHINESE to "备注",
            Language.JAPANESE to "メモ",
            Language.KOREAN to "메모"
        ),
        "namer.allowed_chars" to mapOf(
            Language.GERMAN to "Erlaubte Zeichen: a-z A-Z 0-9 _ -",
            Language.ENGLISH to "Allowed characters: a-z A-Z 0-9 _ -",
            Language.SPANISH to "Caracteres permitidos: a-z A-Z 0-9 _ -",
            Language.FRENCH to "Caract\u00e8res autoris\u00e9s: a-z A-Z 0-9 _ -",
            Language.ITALIAN to "Caratteri consentiti: a-z A-Z 0-9 _ -",
            Language.PORTUGUESE to "Caracteres permitidos: a-z A-Z 0-9 _ -",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "namer.cancel" to mapOf(
            Language.GERMAN to "Cancel",
            Language.ENGLISH to "Cancel",
            Language.SPANISH to "Cancelar",
            Language.FRENCH to "Annuler",
            Language.ITALIAN to "Annulla",
            Language.PORTUGUESE to "Cancelar",
            Language.RUSSIAN to "Отмена",
            Language.CHINESE to "取消",
            Language.JAPANESE to "キャンセル",
            Language.KOREAN to "취소"
        ),

        // === SORT BUTTONS ===
        "sort.id" to mapOf(
            Language.GERMAN to "ID",
            Language.ENGLISH to "ID",
            Language.SPANISH to "ID",
            Language.FRENCH to "ID",
            Language.ITALIAN to "ID",
            Language.PORTUGUESE to "ID",
            Language.RUSSIAN to "ID",
            Language.CHINESE to "ID",
            Language.JAPANESE to "ID",
            Language.KOREAN to "ID"
        ),
        "sort.name" to mapOf(
            Language.GERMAN to "Name",
            Language.ENGLISH to "Name",
            Language.SPANISH to "Nombre",
            Language.FRENCH to "Nom",
            Language.ITALIAN to "Nome",
            Language.PORTUGUESE to "Nome",
            Language.RUSSIAN to "Имя",
            Language.CHINESE to "名称",
            Language.JAPANESE to "名前",
            Language.KOREAN to "이름"
        ),
        "sort.status" to mapOf(
            Language.GERMAN to "Status",
            Language.ENGLISH to "Status",
            Language.SPANISH to "Estado",
            Language.FRENCH to "Statut",
            Language.ITALIAN to "Stato",
            Language.PORTUGUESE to "Status",
            Language.RUSSIAN to "Статус",
            Language.CHINESE to "状态",
            Language.JAPANESE to "状態",
            Language.KOREAN to "상태"
        ),

        // === FILTER BUTTONS ===
        "filter.all" to mapOf(
            Language.GERMAN to "Alle",
            Language.ENGLISH to "All",
            Language.SPANISH to "Todos",
            Language.FRENCH to "Tous",
            Language.ITALIAN to "Tutti",
            Language.PORTUGUESE to "Todos",
            Language.RUSSIAN to "Все",
            Language.CHINESE to "全部",
            Language.JAPANESE to "すべて",
            Language.KOREAN to "전체"
        ),
        "filter.static" to mapOf(
            Language.GERMAN to "Statisch",
            Language.ENGLISH to "Static",
            Language.SPANISH to "Estático",
            Language.FRENCH to "Statique",
            Language.ITALIAN to "Statico",
            Language.PORTUGUESE to "Estático",
            Language.RUSSIAN to "Статические",
            Language.CHINESE to "静态",
            Language.JAPANESE to "静的",
            Language.KOREAN to "정적"
        ),
        "filter.dynamic" to mapOf(
            Language.GERMAN to "Dynamisch",
            Language.ENGLISH to "Dynamic",
            Language.SPANISH to "Dinámico",
            Language.FRENCH to "Dynamique",
            Language.ITALIAN to "Dinamico",
            Language.PORTUGUESE to "Dinâmico",
            Language.RUSSIAN to "Динамические",
            Language.CHINESE to "动态",
            Language.JAPANESE to "動的",
            Language.KOREAN to "동적"
        ),

        // === TOAST MESSAGES ===
        "toast.copied" to mapOf(
            Language.GERMAN to "✓ Kopiert",
            Language.ENGLISH to "✓ Copied",
            Language.SPANISH to "✓ Copiado",
            Language.FRENCH to "✓ Copié",
            Language.ITALIAN to "✓ Copiato",
            Language.PORTUGUESE to "✓ Copiado",
            Language.RUSSIAN to "✓ Скопировано",
            Language.CHINESE to "✓ 已复制",
            Language.JAPANESE to "✓ コピーしました",
            Language.KOREAN to "✓ 복사됨"
        ),
        "toast.reloading" to mapOf(
            Language.GERMAN to "Laden...",
            Language.ENGLISH to "Reloading...",
            Language.SPANISH to "Recargando...",
            Language.FRENCH to "Rechargement...",
            Language.ITALIAN to "Ricarica...",
            Language.PORTUGUESE to "Recarregando...",
            Language.RUSSIAN to "Обновление...",
            Language.CHINESE to "重新加载中...",
            Language.JAPANESE to "再読み込み中...",
            Language.KOREAN to "다시 불러오는 중..."
        ),
        "toast.saved" to mapOf(
            Language.GERMAN to "\u2713 Gespeichert",
            Language.ENGLISH to "✓ Saved",
            Language.SPANISH to "✓ Guardado",
            Language.FRENCH to "✓ Enregistré",
            Language.ITALIAN to "✓ Salvato",
            Language.PORTUGUESE to "✓ Salvo",
            Language.RUSSIAN to "✓ Сохранено",
            Language.CHINESE to "✓ 已保存",
            Language.JAPANESE to "✓ 保存しました",
            Language.KOREAN to "✓ 저장됨"
        ),
        "toast.error" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "",
            Language.SPANISH to "",
            Language.FRENCH to "",
            Language.ITALIAN to "",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === COMMON BUTTONS ===
        "button.copy_coords" to mapOf(
            Language.GERMAN to "📋 Koordinaten kopieren",
            Language.ENGLISH to "📋 Copy Coords",
            Language.SPANISH to "📋 Copiar coords",
            Language.FRENCH to "📋 Copier coords",
            Language.ITALIAN to "📋 Copia coordinate",
            Language.PORTUGUESE to "📋 Copiar coords",
            Language.RUSSIAN to "📋 Копировать коорд.",
            Language.CHINESE to "📋 复制坐标",
            Language.JAPANESE to "📋 座標をコピー",
            Language.KOREAN to "📋 좌표 복사"
        ),
        "copy.coords" to mapOf(
            Language.GERMAN to "Kopieren",
            Language.ENGLISH to "Copy",
            Language.SPANISH to "Copiar",
            Language.FRENCH to "Copier",
            Language.ITALIAN to "Copia",
            Language.PORTUGUESE to "Copiar",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "detail.dimension" to mapOf(
            Language.GERMAN to "Dimension:",
            Language.ENGLISH to "Dimension:",
            Language.SPANISH to "Dimensi\u00f3n:",
            Language.FRENCH to "Dimension:",
            Language.ITALIAN to "Dimensione:",
            Language.PORTUGUESE to "Dimens\u00e3o:",
            Language.RUSSIAN to "Измерение:",
            Language.CHINESE to "维度:",
            Language.JAPANESE to "ディメンション:",
            Language.KOREAN to "차원:"
        ),
        "detail.lastEdit" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "Last edited:",
            Language.SPANISH to "",
            Language.FRENCH to "Derni\u00e8re modification:",
            Language.ITALIAN to "Ultima modifica:",
            Language.PORTUGUESE to "",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === CONFIRM DELETE DIALOG ===
        "confirm.delete.title" to mapOf(
            Language.GERMAN to "Schiff Löschen",
            Language.ENGLISH to "Delete Ship",
            Language.SPANISH to "Eliminar Nave",
            Language.FRENCH to "Supprimer Navire",
            Language.ITALIAN to "Elimina Nave",
            Language.PORTUGUESE to "Excluir Navio",
            Language.RUSSIAN to "Удалить корабль",
            Language.CHINESE to "删除船只",
            Language.JAPANESE to "船を削除",
            Language.KOREAN to "배 삭제"
        ),
        "confirm.delete.question" to mapOf(
            Language.GERMAN to "Dieses Schiff wirklich l\u00f6schen? Das kann nicht r\u00fcckg\u00e4ngig gemacht werden!",
            Language.ENGLISH to "Really delete this ship? This cannot be undone!",
            Language.SPANISH to "\u00bfRealmente eliminar esta nave? \u00a1Esto no se puede deshacer!",
            Language.FRENCH to "Vraiment supprimer ce navire? Cela ne peut pas \u00eatre annul\u00e9!",
            Language.ITALIAN to "Davvero eliminare questa nave? Non pu\u00f2 essere annullato!",
            Language.PORTUGUESE to "Realmente excluir este navio? Isso n\u00e3o pode ser desfeito!",
            Language.RUSSIAN to "Действительно удалить этот корабль? Это нельзя отменить!",
            Language.CHINESE to "确定要删除这艘船吗？此操作无法撤销！",
            Language.JAPANESE to "本当にこの船を削除しますか？元に戻せません！",
            Language.KOREAN to "정말 이 배를 삭제하시겠습니까? 되돌릴 수 없습니다!"
        ),
        "confirm.yes" to mapOf(
            Language.GERMAN to "Ja, L\u00f6schen",
            Language.ENGLISH to "Yes, Delete",
            Language.SPANISH to "S\u00ed, Eliminar",
            Language.FRENCH to "Oui, Supprimer",
            Language.ITALIAN to "S\u00ec, Elimina",
            Language.PORTUGUESE to "Sim, Excluir",
            Language.RUSSIAN to "Да, удалить",
            Language.CHINESE to "是，删除",
            Language.JAPANESE to "はい、削除",
            Language.KOREAN to "예, 삭제"
        ),
        "confirm.no" to mapOf(
            Language.GERMAN to "Abbrechen",
            Language.ENGLISH to "Cancel",
            Language.SPANISH to "Cancelar",
            Language.FRENCH to "Annuler",
            Language.ITALIAN to "Annulla",
            Language.PORTUGUESE to "Cancelar",
            Language.RUSSIAN to "Отмена",
            Language.CHINESE to "取消",
            Language.JAPANESE to "キャンセル",
            Language.KOREAN to "취소"
        ),

        // === ERROR MESSAGES ===
        "error.ship_name_invalid" to mapOf(
            Language.GERMAN to "Ungültiger Name!",
            Language.ENGLISH to "Invalid name!",
            Language.SPANISH to "¡Nombre inválido!",
            Language.FRENCH to "Nom invalide!",
            Language.ITALIAN to "Nome non valido!",
            Language.PORTUGUESE to "Nome inv\u00e1lido!",
            Language.RUSSIAN to "Недопустимое имя!",
            Language.CHINESE to "名称无效！",
            Language.JAPANESE to "無効な名前です！",
            Language.KOREAN to "잘못된 이름입니다!"
        ),
        "error.no_spaces_allowed" to mapOf(
            Language.GERMAN to "Keine Leerzeichen erlaubt (a-z, 0-9, _, -)",
            Language.ENGLISH to "No spaces allowed (a-z, 0-9, _, -)",
            Language.SPANISH to "No se permiten espacios (a-z, 0-9, _, -)",
            Language.FRENCH to "Pas d'espaces autoris\u00e9s (a-z, 0-9, _, -)",
            Language.ITALIAN to "Nessuno spazio consentito (a-z, 0-9, _, -)",
            Language.PORTUGUESE to "Espa\u00e7os n\u00e3o permitidos (a-z, 0-9, _, -)",
            Language.RUSSIAN to "Пробелы не допускаются (a-z, 0-9, _, -)",
            Language.CHINESE to "不允许使用空格 (a-z, 0-9, _, -)",
            Language.JAPANESE to "スペースは使用できません (a-z, 0-9, _, -)",
            Language.KOREAN to "공백은 사용할 수 없습니다 (a-z, 0-9, _, -)"
        ),

        // === BUTTONS ===
        "button.reload" to mapOf(
            Language.GERMAN to "Reload",
            Language.ENGLISH to "Reload",
            Language.SPANISH to "Recargar",
            Language.FRENCH to "Recharger",
            Language.ITALIAN to "Ricarica",
            Language.PORTUGUESE to "Recarregar",
            Language.RUSSIAN to "Обновить",
            Language.CHINESE to "重新加载",
            Language.JAPANESE to "再読み込み",
            Language.KOREAN to "새로고침"
        ),
        "button.save" to mapOf(
            Language.GERMAN to "Speichern",
            Language.ENGLISH to "Save",
            Language.SPANISH to "Guardar",
            Language.FRENCH to "Enregistrer",
            Language.ITALIAN to "Salva",
            Language.PORTUGUESE to "Salvar",
            Language.RUSSIAN to "Сохранить",
            Language.CHINESE to "保存",
            Language.JAPANESE to "保存",
            Language.KOREAN to "저장"
        ),
        "button.close" to mapOf(
            Language.GERMAN to "Schlie\u00dfen",
            Language.ENGLISH to "Close",
            Language.SPANISH to "Cerrar",
            Language.FRENCH to "Fermer",
            Language.ITALIAN to "Chiudi",
            Language.PORTUGUESE to "Fechar",
            Language.RUSSIAN to "Закрыть",
            Language.CHINESE to "关闭",
            Language.JAPANESE to "閉じる",
            Language.KOREAN to "닫기"
        ),
        "tooltip.reload_list" to mapOf(
            Language.GERMAN to "Liste neu laden",
            Language.ENGLISH to "Reload ship list",
            Language.SPANISH to "Recargar lista",
            Language.FRENCH to "Recharger la liste",
            Language.ITALIAN to "Ricarica lista",
            Language.PORTUGUESE to "Recarregar lista",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "tooltip.reload_data" to mapOf(
            Language.GERMAN to "Daten neu laden",
            Language.ENGLISH to "Reload ship data",
            Language.SPANISH to "Recargar datos",
            Language.FRENCH to "Recharger donn\u00e9es",
            Language.ITALIAN to "Ricarica dati",
            Language.PORTUGUESE to "Recarregar dados",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === WARNING DIALOG ===
        "warning.tp_risky" to mapOf(
            Language.GERMAN to "\u26a0 Teleport Warnung",
            Language.ENGLISH to "\u26a0 Teleport Warning",
            Language.SPANISH to "\u26a0 Advertencia de Teletransporte",
            Language.FRENCH to "\u26a0 Avertissement T\u00e9l\u00e9portation",
            Language.ITALIAN to "⚠ Avviso di Teletrasporto",
            Language.PORTUGUESE to "\u26a0 Aviso de Teletransporte",
            Language.RUSSIAN to "⚠ Предупреждение о телепортации",
            Language.CHINESE to "⚠ 传送警告",
            Language.JAPANESE to "⚠ テレポート警告",
            Language.KOREAN to "⚠ 텔레포트 경고"
        ),
        "warning.tp_far" to mapOf(
            Language.GERMAN to "Distanz: %s Blöcke",
            Language.ENGLISH to "Distance: %s blocks",
            Language.SPANISH to "Distancia: %s bloques",
            Language.FRENCH to "Distance: %s blocs",
            Language.ITALIAN to "Distanza: %s blocchi",
            Language.PORTUGUESE to "Distância: %s blocos",
            Language.RUSSIAN to "Расстояние: %s блоков",
            Language.CHINESE to "距离: %s 格",
            Language.JAPANESE to "距離: %s ブロック",
            Language.KOREAN to "거리: %s 블록"
        ),
        "warning.tp_fast" to mapOf(
            Language.GERMAN to "Geschwindigkeit: %s blocks/s",
            Language.ENGLISH to "Velocity: %s blocks/s",
            Language.SPANISH to "Velocidad: %s blocks/s",
            Language.FRENCH to "Vitesse: %s blocks/s",
            Language.ITALIAN to "Velocit\u00e0: %s blocks/s",
            Language.PORTUGUESE to "Velocidade: %s blocks/s",
            Language.RUSSIAN to "Скорость: %s блоков/с",
            Language.CHINESE to "速度: %s 格/秒",
            Language.JAPANESE to "速度: %s ブロック/秒",
            Language.KOREAN to "속도: %s 블록/초"
        ),
        "warning.tp_crash" to mapOf(
            Language.GERMAN to "Teleportieren könnte Crashes verursachen!",
            Language.ENGLISH to "Teleporting may cause crashes!",
            Language.SPANISH to "¡El teletransporte puede causar fallos!",
            Language.FRENCH to "La t\u00e9l\u00e9portation peut causer des plantages!",
            Language.ITALIAN to "Il teletrasporto potrebbe causare crash!",
            Language.PORTUGUESE to "Teleportar pode causar travamentos!",
            Language.RUSSIAN to "Телепортация может вызвать вылет игры!",
            Language.CHINESE to "传送可能导致游戏崩溃！",
            Language.JAPANESE to "テレポートするとクラッシュする可能性があります！",
            Language.KOREAN to "텔레포트 시 크래시가 발생할 수 있습니다!"
        ),
        "button.continue_anyway" to mapOf(
            Language.GERMAN to "Trotzdem Fortfahren",
            Language.ENGLISH to "Continue Anyway",
            Language.SPANISH to "Continuar De Todos Modos",
            Language.FRENCH to "Continuer Quand M\u00eame",
            Language.ITALIAN to "Continua Comunque",
            Language.PORTUGUESE to "Continuar Mesmo Assim",
            Language.RUSSIAN to "Всё равно продолжить",
            Language.CHINESE to "仍然继续",
            Language.JAPANESE to "それでも続行",
            Language.KOREAN to "그래도 계속"
        ),

        // === HOVER TOOLTIPS ===
        "info.ship_preview" to mapOf(
            Language.GERMAN to "Schiff-Vorschau",
            Language.ENGLISH to "Ship Preview",
            Language.SPANISH to "Vista Previa de Nave",
            Language.FRENCH to "Aper\u00e7u du Navire",
            Language.ITALIAN to "Anteprima Nave",
            Language.PORTUGUESE to "Visualiza\u00e7\u00e3o do Navio",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "list.owner" to mapOf(
            Language.GERMAN to "Besitzer:",
            Language.ENGLISH to "Owner:",
            Language.SPANISH to "Propietario:",
            Language.FRENCH to "Propri\u00e9taire:",
            Language.ITALIAN to "Proprietario:",
            Language.PORTUGUESE to "Propriet\u00e1rio:",
            Language.RUSSIAN to "Владелец:",
            Language.CHINESE to "所有者:",
            Language.JAPANESE to "所有者:",
            Language.KOREAN to "소유자:"
        ),

        // === LINKER TOOL MESSAGES ===
        "linker.anchor_selected" to mapOf(
            Language.GERMAN to "",
            Language.ENGLISH to "Ship Anchor selected! Now click on a Hub Extension.",
            Language.SPANISH to "Ship Anchor seleccionado! Ahora haz clic en una Hub Extension.",
            Language.FRENCH to "Ship Anchor s\u00e9lectionn\u00e9! Cliquez maintenant sur une Hub Extension.",
            Language.ITALIAN to "Ship Anchor selezionato! Ora clicca su una Hub Extension.",
            Language.PORTUGUESE to "Ship Anchor selecionado! Agora clique em uma Hub Extension.",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.paired_success" to mapOf(
            Language.GERMAN to "Erfolgreich verbunden!",
            Language.ENGLISH to "Successfully paired!",
            Language.SPANISH to "¡Emparejado con éxito!",
            Language.FRENCH to "Jumelage r\u00e9ussi!",
            Language.ITALIAN to "Accoppiato con successo!",
            Language.PORTUGUESE to "Emparelhado com sucesso!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.error.not_on_ship" to mapOf(
            Language.GERMAN to "Ship Anchor muss auf einem Schiff plaziert sein!",
            Language.ENGLISH to "Ship Anchor must be placed on a ship!",
            Language.SPANISH to "¡Ship Anchor debe estar colocado en una nave!",
            Language.FRENCH to "Le Ship Anchor doit \u00eatre plac\u00e9 sur un navire!",
            Language.ITALIAN to "Ship Anchor deve essere posizionato su una nave!",
            Language.PORTUGUESE to "Ship Anchor deve ser colocado em um navio!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.error.no_anchor" to mapOf(
            Language.GERMAN to "Kein Ship Anchor gespeichert! Klicke zuerst auf einen Ship Anchor.",
            Language.ENGLISH to "No Ship Anchor stored! Click on a Ship Anchor first.",
            Language.SPANISH to "¡No hay Ship Anchor guardado! Haz clic primero en un Ship Anchor.",
            Language.FRENCH to "Aucun Ship Anchor enregistr\u00e9! Cliquez d'abord sur un Ship Anchor.",
            Language.ITALIAN to "Nessun Ship Anchor memorizzato! Clicca prima su un Ship Anchor.",
            Language.PORTUGUESE to "Nenhum Ship Anchor armazenado! Clique primeiro em um Ship Anchor.",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),
        "linker.error.need_linker" to mapOf(
            Language.GERMAN to "Benutze den Hub Linker zum Verbinden!",
            Language.ENGLISH to "Use the Hub Linker to connect!",
            Language.SPANISH to "¡Usa el Hub Linker para conectar!",
            Language.FRENCH to "Utilisez le Hub Linker pour connecter!",
            Language.ITALIAN to "Usa il Hub Linker per connettere!",
            Language.PORTUGUESE to "Use o Hub Linker para conectar!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        ),

        // === HUB GUI ===
        "gui.hub_slave.title" to mapOf(
            Language.GERMAN to "Hub Extension",
            Language.ENGLISH to "Hub Extension",
            Language.SPANISH to "Hub Extension",
            Language.FRENCH to "Hub Extension",
            Language.ITALIAN to "Hub Extension",
            Language.PORTUGUESE to "Hub Extension",
            Language.RUSSIAN to "Hub Extension",
            Language.CHINESE to "Hub Extension",
            Language.JAPANESE to "Hub Extension",
            Language.KOREAN to "Hub Extension"
        ),
        "gui.hub_controller.title" to mapOf(
            Language.GERMAN to "Hub Controller",
            Language.ENGLISH to "Hub Controller",
            Language.SPANISH to "Hub Controller",
            Language.FRENCH to "Hub Controller",
            Language.ITALIAN to "Hub Controller",
            Language.PORTUGUESE to "Hub Controller",
            Language.RUSSIAN to "Hub Controller",
            Language.CHINESE to "Hub Controller",
            Language.JAPANESE to "Hub Controller",
            Language.KOREAN to "Hub Controller"
        ),
        "hub.not_connected" to mapOf(
            Language.GERMAN to "Nicht mit Controller verbunden",
            Language.ENGLISH to "Not connected to Controller",
            Language.SPANISH to "No conectado al Controller",
            Language.FRENCH to "Non connect\u00e9 au Controller",
            Language.ITALIAN to "Non connesso al Controller",
            Language.PORTUGUESE to "N\u00e3o conectado ao Controller",
            Language.RUSSIAN to "Не подключено к контроллеру",
            Language.CHINESE to "未连接到控制器",
            Language.JAPANESE to "コントローラーに未接続",
            Language.KOREAN to "컨트롤러에 연결되지 않음"
        ),
        "hub.paired_ship" to mapOf(
            Language.GERMAN to "Gekoppeltes Schiff",
            Language.ENGLISH to "Paired Ship",
            Language.SPANISH to "Nave Emparejada",
            Language.FRENCH to "Navire Jumel\u00e9",
            Language.ITALIAN to "Nave Accoppiata",
            Language.PORTUGUESE to "Navio Emparelhado",
            Language.RUSSIAN to "Привязанный корабль",
            Language.CHINESE to "已配对的船只",
            Language.JAPANESE to "ペアリング済みの船",
            Language.KOREAN to "페어링된 배"
        ),
        "hub.no_ship" to mapOf(
            Language.GERMAN to "Kein Schiff gekoppelt",
            Language.ENGLISH to "No ship paired",
            Language.SPANISH to "Sin nave emparejada",
            Language.FRENCH to "Aucun navire jumel\u00e9",
            Language.ITALIAN to "Nessuna nave accoppiata",
            Language.PORTUGUESE to "Nenhum navio emparelhado",
            Language.RUSSIAN to "Нет привязанного корабля",
            Language.CHINESE to "未配对船只",
            Language.JAPANESE to "ペアリングされた船はありません",
            Language.KOREAN to "페어링된 배 없음"
        ),
        "hub.save_offset" to mapOf(
            Language.GERMAN to "Offset Speichern",
            Language.ENGLISH to "Save Offset",
            Language.SPANISH to "Guardar Offset",
            Language.FRENCH to "Enregistrer Offset",
            Language.ITALIAN to "Salva Offset",
            Language.PORTUGUESE to "Salvar Offset",
            Language.RUSSIAN to "Сохранить смещение",
            Language.CHINESE to "保存偏移",
            Language.JAPANESE to "オフセットを保存",
            Language.KOREAN to "오프셋 저장"
        ),
        "hub.set_current_pos" to mapOf(
            Language.GERMAN to "Aktuelle Position \u00fcbernehmen",
            Language.ENGLISH to "Set Current Position",
            Language.SPANISH to "Establecer Posici\u00f3n Actual",
            Language.FRENCH to "D\u00e9finir Position Actuelle",
            Language.ITALIAN to "Imposta Posizione Attuale",
            Language.PORTUGUESE to "Definir Posi\u00e7\u00e3o Atual",
            Language.RUSSIAN to "Задать текущую позицию",
            Language.CHINESE to "设为当前位置",
            Language.JAPANESE to "現在位置を設定",
            Language.KOREAN to "현재 위치로 설정"
        ),
        "hub.call_ship" to mapOf(
            Language.GERMAN to "Schiff Rufen",
            Language.ENGLISH to "Call Ship",
            Language.SPANISH to "Llamar Nave",
            Language.FRENCH to "Appeler Navire",
            Language.ITALIAN to "Chiama Nave",
            Language.PORTUGUESE to "Chamar Navio",
            Language.RUSSIAN to "Вызвать корабль",
            Language.CHINESE to "召唤船只",
            Language.JAPANESE to "船を呼ぶ",
            Language.KOREAN to "배 호출"
        ),
        "hub.disconnect" to mapOf(
            Language.GERMAN to "Trennen",
            Language.ENGLISH to "Disconnect",
            Language.SPANISH to "Desconectar",
            Language.FRENCH to "D\u00e9connecter",
            Language.ITALIAN to "Disconnetti",
            Language.PORTUGUESE to "Desconectar",
            Language.RUSSIAN to "Отключить",
            Language.CHINESE to "断开连接",
            Language.JAPANESE to "切断",
            Language.KOREAN to "연결 해제"
        ),
        "hub.slaves_connected" to mapOf(
            Language.GERMAN to "Verbundene Extensions",
            Language.ENGLISH to "Connected Extensions",
            Language.SPANISH to "Extensions Conectadas",
            Language.FRENCH to "Extensions Connect\u00e9es",
            Language.ITALIAN to "Extensions Connesse",
            Language.PORTUGUESE to "Extensions Conectadas",
            Language.RUSSIAN to "Подключённые расширения",
            Language.CHINESE to "已连接的扩展",
            Language.JAPANESE to "接続中のエクステンション",
            Language.KOREAN to "연결된 확장"
        ),
        "hub.permissions" to mapOf(
            Language.GERMAN to "Berechtigungen",
            Language.ENGLISH to "Permissions",
            Language.SPANISH to "Permisos",
            Language.FRENCH to "Autorisations",
            Language.ITALIAN to "Permessi",
            Language.PORTUGUESE to "Permiss\u00f5es",
            Language.RUSSIAN to "Разрешения",
            Language.CHINESE to "权限",
            Language.JAPANESE to "権限",
            Language.KOREAN to "권한"
        ),
        "hub.allow_public_open" to mapOf(
            Language.GERMAN to "Öffentlich Öffnen",
            Language.ENGLISH to "Public Open",
            Language.SPANISH to "Apertura P\u00fablica",
            Language.FRENCH to "Ouverture Publique",
            Language.ITALIAN to "Apertura Pubblica",
            Language.PORTUGUESE to "Abertura P\u00fablica",
            Language.RUSSIAN to "Публичное открытие",
            Language.CHINESE to "公开打开",
            Language.JAPANESE to "公開で開く",
            Language.KOREAN to "공개 열기"
        ),
        "hub.allow_public_edit" to mapOf(
            Language.GERMAN to "Öffentlich Bearbeiten",
            Language.ENGLISH to "Public Edit",
            Language.SPANISH to "Edición Pública",
            Language.FRENCH to "\u00c9dition Publique",
            Language.ITALIAN to "Modifica Pubblica",
            Language.PORTUGUESE to "Edição Pública",
            Language.RUSSIAN to "Публичное редактирование",
            Language.CHINESE to "公开编辑",
            Language.JAPANESE to "公開で編集",
            Language.KOREAN to "공개 편집"
        ),
        "hub.allow_public_use" to mapOf(
            Language.GERMAN to "Öffentlich Nutzen",
            Language.ENGLISH to "Public Use",
            Language.SPANISH to "Uso P\u00fablico",
            Language.FRENCH to "Utilisation Publique",
            Language.ITALIAN to "Uso Pubblico",
            Language.PORTUGUESE to "Uso P\u00fablico",
            Language.RUSSIAN to "Публичное использование",
            Language.CHINESE to "公开使用",
            Language.JAPANESE to "公開で使用",
            Language.KOREAN to "공개 사용"
        ),
        "hub.allow_redstone" to mapOf(
            Language.GERMAN to "Redstone Erlauben",
            Language.ENGLISH to "Allow Redstone",
            Language.SPANISH to "Permitir Redstone",
            Language.FRENCH to "Autoriser Redstone",
            Language.ITALIAN to "Consenti Redstone",
            Language.PORTUGUESE to "Permitir Redstone",
            Language.RUSSIAN to "Разрешить редстоун",
            Language.CHINESE to "允许红石",
            Language.JAPANESE to "レッドストーンを許可",
            Language.KOREAN to "레드스톤 허용"
        ),
        "hub.controller_name" to mapOf(
            Language.GERMAN to "Controller Name",
            Language.ENGLISH to "Controller Name",
            Language.SPANISH to "Nombre del Controller",
            Language.FRENCH to "Nom du Controller",
            Language.ITALIAN to "Nome del Controller",
            Language.PORTUGUESE to "Nome do Controller",
            Language.RUSSIAN to "Имя контроллера",
            Language.CHINESE to "控制器名称",
            Language.JAPANESE to "コントローラー名",
            Language.KOREAN to "컨트롤러 이름"
        ),
        "hub.offset_x" to mapOf(
            Language.GERMAN to "Offset X",
            Language.ENGLISH to "Offset X",
            Language.SPANISH to "Offset X",
            Language.FRENCH to "Offset X",
            Language.ITALIAN to "Offset X",
            Language.PORTUGUESE to "Offset X",
            Language.RUSSIAN to "Смещение X",
            Language.CHINESE to "偏移 X",
            Language.JAPANESE to "オフセット X",
            Language.KOREAN to "오프셋 X"
        ),
        "hub.offset_y" to mapOf(
            Language.GERMAN to "Offset Y",
            Language.ENGLISH to "Offset Y",
            Language.SPANISH to "Offset Y",
            Language.FRENCH to "Offset Y",
            Language.ITALIAN to "Offset Y",
            Language.PORTUGUESE to "Offset Y",
            Language.RUSSIAN to "Смещение Y",
            Language.CHINESE to "偏移 Y",
            Language.JAPANESE to "オフセット Y",
            Language.KOREAN to "오프셋 Y"
        ),
        "hub.offset_z" to mapOf(
            Language.GERMAN to "Offset Z",
            Language.ENGLISH to "Offset Z",
            Language.SPANISH to "Offset Z",
            Language.FRENCH to "Offset Z",
            Language.ITALIAN to "Offset Z",
            Language.PORTUGUESE to "Offset Z",
            Language.RUSSIAN to "Смещение Z",
            Language.CHINESE to "偏移 Z",
            Language.JAPANESE to "オフセット Z",
            Language.KOREAN to "오프셋 Z"
        ),
        "hub.rotation_yaw" to mapOf(
            Language.GERMAN to "Gieren",
            Language.ENGLISH to "Yaw",
            Language.SPANISH to "Guiñada",
            Language.FRENCH to "Lacet",
            Language.ITALIAN to "Imbardata",
            Language.PORTUGUESE to "Guinada",
            Language.RUSSIAN to "Рыскание",
            Language.CHINESE to "偏航",
            Language.JAPANESE to "ヨー",
            Language.KOREAN to "요"
        ),
        "hub.rotation_pitch" to mapOf(
            Language.GERMAN to "Nicken",
            Language.ENGLISH to "Pitch",
            Language.SPANISH to "Cabeceo",
            Language.FRENCH to "Tangage",
            Language.ITALIAN to "Beccheggio",
            Language.PORTUGUESE to "Arfagem",
            Language.RUSSIAN to "Тангаж",
            Language.CHINESE to "俯仰",
            Language.JAPANESE to "ピッチ",
            Language.KOREAN to "피치"
        ),
        "hub.rotation_roll" to mapOf(
            Language.GERMAN to "Rollen",
            Language.ENGLISH to "Roll",
            Language.SPANISH to "Alabeo",
            Language.FRENCH to "Roulis",
            Language.ITALIAN to "Rollio",
            Language.PORTUGUESE to "Rolagem",
            Language.RUSSIAN to "Крен",
            Language.CHINESE to "翻滚",
            Language.JAPANESE to "ロール",
            Language.KOREAN to "롤"
        ),
        "hub.offset_rotation" to mapOf(
            Language.GERMAN to "Offset & Rotation:",
            Language.ENGLISH to "Offset & Rotation:",
            Language.SPANISH to "Offset & Rotación:",
            Language.FRENCH to "Offset & Rotation:",
            Language.ITALIAN to "Offset & Rotazione:",
            Language.PORTUGUESE to "Offset & Rotação:",
            Language.RUSSIAN to "Смещение и Поворот:",
            Language.CHINESE to "偏移 & 旋转:",
            Language.JAPANESE to "オフセット & 回転:",
            Language.KOREAN to "오프셋 & 회전:"
        ),
        "error.no_permission" to mapOf(
            Language.GERMAN to "Keine Berechtigung!",
            Language.ENGLISH to "No Permission!",
            Language.SPANISH to "\u00a1Sin Permiso!",
            Language.FRENCH to "Pas de Permission!",
            Language.ITALIAN to "Nessun Permesso!",
            Language.PORTUGUESE to "Sem Permiss\u00e3o!",
            Language.RUSSIAN to "",
            Language.CHINESE to "",
            Language.JAPANESE to "",
            Language.KOREAN to ""
        )
    )

    /**
     * Get translation for key (with current language); returns the key itself when no entry exists
     */
    fun get(key: String, language: Language = SRSConfig.getCurrentLanguage()): String {
        // The default argument is evaluated on every call, so a change to the configured language
        // takes effect on the next lookup with nothing rebuilt. An id not in the outer map returns
        // the id itself, so get("unknown.key") yields unknown.key and UI code never has to handle
        // null.
        val langMap = translations[key] ?: return key
        // Only a missing language entry falls back to the key; an entry that is present is
        // returned as stored, whatever its content. For example, get("detail.save",
        // Language.FRENCH) finds the detail.save map and returns Enregistrer.
        return langMap[language] ?: key
    }
}
